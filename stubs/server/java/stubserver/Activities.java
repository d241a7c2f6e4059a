/*
 * Stub server part: own and company activities, applicants, activity files and pictures.
 */
package stubserver;

final class Activities {

    Activities(StubServer s) {
    }
}
