// Stand-in for the maker's SDK: the header of a cloud answer (result code and the server's extra code and text).
package com.taltalia.qvweb.publico.entity;

public class QvRespHeader {
    private int result;
    private String command;
    private int extcode;
    private String extmsg;

    public QvRespHeader(int result, String command, int extcode, String extmsg) {
        this.result = result;
        this.command = command;
        this.extcode = extcode;
        this.extmsg = extmsg;
    }

    public int getResult() {
        return result;
    }

    public String getCommand() {
        return command;
    }

    public int getExtcode() {
        return extcode;
    }

    public String getExtmsg() {
        return extmsg;
    }
}
