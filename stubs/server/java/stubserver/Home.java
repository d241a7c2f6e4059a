/*
 * Stub server part: home tab banners, push messages and points records (issue: main screen).
 */
package stubserver;

final class Home {

    Home(StubServer s) {
    }
}
