/*
 * Stub server part: goods, stock, purchase orders and sales.
 */
package stubserver;

final class Goods {

    Goods(StubServer s) {
    }
}
