package unnamed;

/**
 * A contact reached through a gateway, known by the address as the gateway gave it.
 */
public final class ProxyProfile extends Feed {
    public String rawAddress;

    public ProxyProfile(String rawAddress, String userName, Author folder) {
        super(Address.format(rawAddress), userName, folder);
        this.rawAddress = rawAddress;
    }
}
