package cn.jiguang.location;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;

import app.telemetry.StringDecryptor;
import cn.jiguang.data.CellData;
import cn.jiguang.device3.NetworkUtils2;
import cn.jiguang.device4.DeviceInfo2;

final class CellInfoCollector {

    final TelephonyManager telephonyManager;
    private Context context;
    CellData info;

    CellInfoCollector(Context context1) {
        this.context = context1;
        this.telephonyManager = (TelephonyManager)
                context1.getSystemService(StringDecryptor.decode(""));
    }

    final CellData getInfo() {
        return this.info;
    }

    final void collectCellInfo() {
        int sdkInt = Build.VERSION.SDK_INT;
        String networkType;

        if (this.telephonyManager == null) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        } else {
            this.info = new CellData();
            this.info.timestamp = DeviceInfo2.currentServerSeconds(this.context);
            String networkOperator = this.telephonyManager.getNetworkOperator();
            if (networkOperator.length() > 3) {
                this.info.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                this.info.mnc = Integer.parseInt(networkOperator.substring(3));
            }

            this.info.operator = this.telephonyManager.getNetworkOperatorName();
            CellData cellData = this.info;
            int networkTypeCode = this.telephonyManager.getNetworkType();
            cn.jiguang.y.a.a(StringDecryptor.decode(""),
                    (new StringBuilder()).append(StringDecryptor.decode(""))
                            .append(networkTypeCode).toString());
            // CDMA based types, LTE and everything else each map to their own label
            switch (networkTypeCode) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 12:
                case 14:
                    networkType = StringDecryptor.decode("");
                    break;
                case 13:
                    networkType = StringDecryptor.decode("");
                    break;
                default:
                    networkType = StringDecryptor.decode("");
            }

            cn.jiguang.y.a.a(StringDecryptor.decode(""),
                    (new StringBuilder()).append(StringDecryptor.decode(""))
                            .append(networkType).toString());
            cellData.radio = networkType;
            this.info.networkType = NetworkUtils2.getNetworkTypeName(this.context);
            List<CellInfo> allCellInfo;
            if (sdkInt > 17) {
                allCellInfo = this.telephonyManager.getAllCellInfo();
                if (allCellInfo != null && allCellInfo.size() > 0) {
                    // Stop at the first cell whose id is in the valid range
                    for (CellInfo cellInfo : allCellInfo) {
                        if (cellInfo != null) {
                            if (cellInfo instanceof CellInfoGsm) {
                                CellInfoGsm gsm = (CellInfoGsm) cellInfo;
                                CellSignalStrengthGsm gsmStrength = gsm.getCellSignalStrength();
                                CellIdentityGsm gsmIdentity = gsm.getCellIdentity();
                                this.info.signal = gsmStrength.getDbm();
                                this.info.cid = gsmIdentity.getCid();
                                this.info.lac = gsmIdentity.getLac();
                                if (this.info.cid < 65535) {
                                    return;
                                }
                            } else if (cellInfo instanceof CellInfoWcdma) {
                                CellInfoWcdma wcdma = (CellInfoWcdma) cellInfo;
                                CellSignalStrengthWcdma wcdmaStrength = wcdma.getCellSignalStrength();
                                CellIdentityWcdma wcdmaIdentity = wcdma.getCellIdentity();
                                this.info.signal = wcdmaStrength.getDbm();
                                this.info.cid = wcdmaIdentity.getCid();
                                this.info.lac = wcdmaIdentity.getLac();
                                if (this.info.cid < 268435455) {
                                    return;
                                }
                            } else if (cellInfo instanceof CellInfoCdma) {
                                CellInfoCdma cdma = (CellInfoCdma) cellInfo;
                                CellSignalStrengthCdma cdmaStrength = cdma
                                        .getCellSignalStrength();
                                CellIdentityCdma cdmaIdentity = cdma.getCellIdentity();
                                this.info.signal = cdmaStrength.getDbm();
                                this.info.cid = cdmaIdentity.getBasestationId();
                                this.info.lac = cdmaIdentity.getNetworkId();
                                if (this.info.cid < 65535) {
                                    return;
                                }
                            } else if (cellInfo instanceof CellInfoLte) {
                                CellInfoLte lte = (CellInfoLte) cellInfo;
                                CellSignalStrengthLte lteStrength = lte.getCellSignalStrength();
                                CellIdentityLte lteIdentity = lte.getCellIdentity();
                                this.info.signal = lteStrength.getDbm();
                                this.info.cid = lteIdentity.getCi();
                                this.info.lac = lteIdentity.getTac();
                                if (this.info.cid < 268435455) {
                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                this.telephonyManager
                        .listen(new SignalStrengthListener(this, (byte) 0),
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }

            return;
        }
    }
}
