// Stand-in for Taobao ACCS' UTDID security token (com.taobao.accs.utl), which no registry serves: with no security SDK on this machine there is no token.
package com.taobao.accs.utl;

public class TokenHelper {
    public String getToken() {
        return null;
    }
}
