package app.permission.core.ui.module.protocol.status;

/**
 * The consent answer of the protocol screen (ACCEPT, BROWSE or REJECT), sent as the body of
 * AgreementApi's save and kept in the "sp_protocol" preferences once saved.
 */
public class ProtocolStatus {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
