// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.userauth.bean.response;

public class ApplyVisitorAccountResp {
}
