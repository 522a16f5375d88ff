package com.taltalia.qvweb.publico.entity;

/**
 * The header fields of a server reply handed to callers: result code (0 = success), extended
 * code and message, and the command it answers.
 */
public class QvRespHeader {
    private int result;
    private int extcode;
    private String extmsg;
    private String command;

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public int getExtcode() { return extcode; }
    public void setExtcode(int extcode) { this.extcode = extcode; }
    public String getExtmsg() { return extmsg; }
    public void setExtmsg(String extmsg) { this.extmsg = extmsg; }
    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }

    @Override
    public String toString() {
        return "QvRespHeader{result=" + result + ", extcode=" + extcode + ", extmsg='" + extmsg + "', command='" + command + "'}";
    }
}
