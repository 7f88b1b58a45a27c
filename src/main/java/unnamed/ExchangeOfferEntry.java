/*
 * Holds one offer decoded from a Buffer. It keeps a title and a name string, a slot, a serial, and
 * a Counter that describes the trade's quantities. Every getter returns either the title or the
 * name.
 */
package unnamed;

public class ExchangeOfferEntry {
    public static final int MAX_SLOTS = 27;
    public final long serial;
    public final int slot;
    String name;
    public final Counter properties;
    String title;
    public static final String EMPTY = "";
    static final int LIMIT = 32;

    /**
     * The guard argument is not read. Any RuntimeException is rethrown through ErrorWrapper.
     */
    public String getName(byte guard) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "lf.ah(" + ')');
        }
    }

    /**
     * Reads in a fixed order: title, name, slot as an unsigned little-endian short, serial as a
     * long, then price and quantity as unsigned bytes. The Counter starts in state 2 with the
     * given sell flag, item id, price and total quantity, and with nothing sold or spent.
     */
    ExchangeOfferEntry(Buffer buf, byte sellFlag, int itemId) {
        this.title = Buffer.readStringStatic(buf, 1908201366);
        this.name = Buffer.readStringStatic(buf, 715177717);
        this.slot = buf.readUshortLe(431102802) * -1195194899;
        this.serial = buf.readLong(-1881946655) * -6412772747741149881L;
        int price = buf.readUbyte(-799823432);
        int quantity = buf.readUbyte(-912476830);
        this.properties = new Counter();
        Counter.setState(this.properties, 2, (byte) -8);
        this.properties.setSellFlag(sellFlag, (byte) 107);
        this.properties.price = price * 960639253;
        this.properties.totalQuantity = quantity * 1541200249;
        this.properties.quantitySold = 0;
        this.properties.spent = 0;
        this.properties.itemId = itemId * 975791067;
    }

    public String getTitle(int guard) {
        try {
            return this.title;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "lf.aq(" + ')');
        }
    }

    public String getTitleText() {
        return this.title;
    }

    public String getNameText() {
        return this.name;
    }

    public String getTitleLabel() {
        return this.title;
    }

    public String getTitleValue() {
        return this.title;
    }

    public String getNameLabel() {
        return this.name;
    }

    public String getNameValue() {
        return this.name;
    }

    public String getTitleCopy() {
        return this.title;
    }
}
