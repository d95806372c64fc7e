/*
 * Counts messages received and sent, and renders each count through TextWrapper.format followed by
 * " messages".
 */
package unnamed;

/**
 * Message counts of the current connection.
 */
public final class MailStats {
    public int received;
    public int sent;

    public String getReceiveSummary() {
        return TextWrapper.format(received) + " messages";
    }

    public String getSendSummary() {
        return TextWrapper.format(sent) + " messages";
    }
}
