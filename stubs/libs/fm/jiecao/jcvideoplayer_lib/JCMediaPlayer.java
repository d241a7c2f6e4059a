// Small stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib, not served by any registry), written for this project from its call sites: only the members the app calls.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

/** The player as used from layouts for a media item; behaves as {@link JCVideoPlayer}. */
public class JCMediaPlayer extends JCVideoPlayer {

    public JCMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
