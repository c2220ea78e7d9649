// Stand-in for vivo push's command check (com.vivo.push.util.ParamChecker), which no registry serves: vivo's rules
// for tag and alias values (and their error codes) are its push service's, which judges each command it gets; this
// one finds no fault (0) and leaves the judgement to that service.
package com.vivo.push.util;

import com.vivo.push.command.BaseCommand;

public final class ParamChecker {
    private ParamChecker() {
    }

    public static int check(BaseCommand command) {
        return 0;
    }
}
