// Stand-in for the maker's SDK: the cloud's answer to a visitor account request, the account it made.
package com.taltalia.qvweb.userauth.bean.response;

public class ApplyVisitorAccountResp {
    private Content content;

    public ApplyVisitorAccountResp(String account) {
        content = new Content(account);
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String account;

        public Content(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }
    }
}
