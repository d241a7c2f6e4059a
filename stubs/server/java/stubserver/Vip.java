/*
 * Stub server part: member profiles (add, edit, head picture), treatment plans, toning records, member files.
 */
package stubserver;

final class Vip {

    Vip(StubServer s) {
    }
}
