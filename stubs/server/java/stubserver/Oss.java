/*
 * Stub server part: the OSS service: STS credentials and object PUT/GET, keeping the uploaded bytes.
 */
package stubserver;

final class Oss {

    Oss(StubServer s) {
    }
}
