/*
 * Binds each feedback entry to a row that shows a numbered question and its reply. The adapter
 * keeps the list reference it was given, and the size of that list sets the row count. ViewHolder
 * looks up the two text views once per inflated row, so binding only sets text.
 */
package com.dorvezo.dyw.ui.activity.feedback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.MyFeedBackResult;

import java.util.List;

public class MyFeedBackAdapter extends RecyclerView.Adapter<MyFeedBackAdapter.ViewHolder> {
    private List<MyFeedBackResult> myFeedBackResults;

    public MyFeedBackAdapter(List<MyFeedBackResult> myFeedBackResults){
        this.myFeedBackResults = myFeedBackResults;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myfeedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyFeedBackResult myFeedBackResult = myFeedBackResults.get(position);
        // Numbering starts at 1: position 0 shows "1、" in front of the content.
        holder.tv_feedback_question.setText((position+1)+"、"+myFeedBackResult.getContent());
        // Both branches set VISIBLE, so a recycled row always shows a reply line. A null reply
        // gets a placeholder text instead.
        if (myFeedBackResult.getReply() != null) {
            holder.tv_feedback_answer.setVisibility(View.VISIBLE);
            holder.tv_feedback_answer.setText("回复：" + myFeedBackResult.getReply());
        }else {
            holder.tv_feedback_answer.setVisibility(View.VISIBLE);
            holder.tv_feedback_answer.setText("回复：" + "待回复");
        }
    }

    @Override
    public int getItemCount() {
        return myFeedBackResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_feedback_question;
        private TextView tv_feedback_answer;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_feedback_question = itemView.findViewById(R.id.tv_feedback_question);
            tv_feedback_answer = itemView.findViewById(R.id.tv_feedback_answer);
        }
    }
}
