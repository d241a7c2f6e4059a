/*
 * Stub server part: data bank files and cases, view logs, e-mails.
 */
package stubserver;

final class DataBank {

    DataBank(StubServer s) {
    }
}
