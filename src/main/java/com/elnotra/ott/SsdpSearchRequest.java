/*
 * Builds the text of an SSDP M-SEARCH discovery request, with CRLF line endings and a final blank
 * line. The mx value is fixed at 3.
 */
package com.elnotra.ott;

public final class SsdpSearchRequest
{

    public SsdpSearchRequest(String searchTarget)
    {
        mx = 3;
        this.searchTarget = searchTarget;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("M-SEARCH * HTTP/1.1").append(NEWLINE);
        builder.append("Man:").append("\"ssdp:discover\"").append(NEWLINE);
        builder.append("Mx:").append((new StringBuilder()).append(mx).toString()).append(NEWLINE);
        builder.append("Host:").append("239.255.255.250:1900").append(NEWLINE);
        // The search target is written as a whole line with no header name in front of it, so the
        // caller must pass the complete header line.
        builder.append(searchTarget).append(NEWLINE);
        builder.append(NEWLINE);
        return builder.toString();
    }

    int mx;
    String searchTarget;
    static final String NEWLINE = "\r\n";

}
