package com.taltalia.qvweb.device.bean.json.request;

/**
 * The JSON envelope of a device command: a header naming the command (with the device auth code)
 * and a body holding the typed content. A null content is left out by Gson.
 */
public class QvBaseJsonRequest<T> {

    private HeaderBean header;
    private BodyBean<T> body;

    public QvBaseJsonRequest() {
    }

    public QvBaseJsonRequest(HeaderBean header, BodyBean<T> body) {
        this.header = header;
        this.body = body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public BodyBean<T> getBody() {
        return body;
    }

    public void setBody(BodyBean<T> body) {
        this.body = body;
    }

    public static class HeaderBean {
        private String version;
        private String command;
        private String authcode;

        public HeaderBean() {
        }

        public HeaderBean(String version, String command, String authcode) {
            this.version = version;
            this.command = command;
            this.authcode = authcode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getAuthcode() {
            return authcode;
        }

        public void setAuthcode(String authcode) {
            this.authcode = authcode;
        }
    }

    /**
     * command is only filled where the body travels on its own (the face upload parameter);
     * inside an envelope the header names the command.
     */
    public static class BodyBean<T> {
        private String command;
        private T content;

        public BodyBean() {
        }

        public BodyBean(T content) {
            this.content = content;
        }

        public BodyBean(String command, T content) {
            this.command = command;
            this.content = content;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public T getContent() {
            return content;
        }

        public void setContent(T content) {
            this.content = content;
        }
    }
}
