// Stand-in for the maker's SDK: a cloud answer: apply visitor account (only passed on by the app).
package com.taltalia.qvweb.userauth.bean.response;

public class ApplyVisitorAccountResp {
}
