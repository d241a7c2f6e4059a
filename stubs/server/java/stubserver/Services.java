/*
 * Stub server part: member services, member prizes and feedback.
 */
package stubserver;

final class Services {

    Services(StubServer s) {
    }
}
