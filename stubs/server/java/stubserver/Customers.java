/*
 * Stub server part: customers and members, symptoms, stores, appointments, messages to customers.
 */
package stubserver;

final class Customers {

    Customers(StubServer s) {
    }
}
