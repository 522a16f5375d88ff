/*
 * Models the two-part reply: the outer object owns one HeaderBean and one BodyBean, and the type
 * parameter T fixes the class that body content maps to, as QvCommonJsonResp does by binding T to
 * Object. Header fields describe the command and its outcome, while the body pairs the error
 * number with the content.
 */
package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The JSON reply of a device command: a header with the command and its result, and a body with
 * the device error code and the typed content.
 */
public class QvBaseJsonRespond<T> {

    private HeaderBean header;
    private BodyBean<T> body;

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

    @Override
    public String toString() {
        return "QvBaseJsonRespond{header=" + header + ", body=" + body + "}";
    }

    public static class HeaderBean {
        private String version;
        private String command;
        /**
         * Boxed, so a reply without result leaves null; comparing it with == or unboxing it needs
         * a null check first.
         */
        private Integer result;
        private String extcode;
        private String extmsg;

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

        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

        public String getExtcode() {
            return extcode;
        }

        public void setExtcode(String extcode) {
            this.extcode = extcode;
        }

        public String getExtmsg() {
            return extmsg;
        }

        public void setExtmsg(String extmsg) {
            this.extmsg = extmsg;
        }

        /**
         * Prints only command and result; version, extcode and extmsg are left out of log output.
         */
        @Override
        public String toString() {
            return "HeaderBean{command=" + command + ", result=" + result + "}";
        }
    }

    public static class BodyBean<T> {
        private Integer error;
        private T content;

        /**
         * Maps a missing error to 0, so a body with no error field reads the same as one with
         * error 0, while a stored 5 returns 5.
         */
        public Integer getError() {
            return error == null ? 0 : error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public T getContent() {
            return content;
        }

        public void setContent(T content) {
            this.content = content;
        }

        /**
         * Prints the raw field, so a missing error shows as error=null here even though getError
         * returns 0.
         */
        @Override
        public String toString() {
            return "BodyBean{error=" + error + ", content=" + content + "}";
        }
    }
}
