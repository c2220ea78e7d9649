package bbab.daemon;

import daltedex.bbase.daemon.core.dualservice.ForegroundService;

public class SecondaryForegroundService extends ForegroundService {
}
