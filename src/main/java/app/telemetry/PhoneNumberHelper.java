package app.telemetry;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberHelper {
    private static Comparator<PhoneInfo> comparator = new EntryComparator();

    private static final Pattern stripPattern = Pattern.compile(StringDecryptor.decode(""));

    /**
     * Returns a digest of the line 1 number when it matches the expected format, otherwise an empty string.
     */
    public static String getPhoneNumber(TelephonyManager telephonyManager) {

        String phoneNumber = telephonyManager.getLine1Number();

        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        List<Pair<Pattern, String>> patterns = new ArrayList<Pair<Pattern, String>>();

        patterns.add(Pair.create(Pattern.compile(StringDecryptor.decode("")), StringDecryptor.decode("")));
        // Only whether the rewritten result is non-empty matters; the digest is taken of the raw
        // number, not the stripped or rewritten one.
        String s = matchFormat(phoneNumber, patterns);
        if (!TextUtils.isEmpty(s)) {
            return StringDigest.hash(phoneNumber);
        }
        return "";
    }

    private static String matchFormat(String pn, List<Pair<Pattern,
            String>> list) {
        // A null or empty list or number yields null, which getPhoneNumber treats the same as no
        // match.
        if (list == null || list.size() == 0) {
            return null;
        }
        if (StringUtils2.isEmpty(pn)) {
            return null;
        }

        // Stripping runs before matching, so each pattern sees the cleaned number and must match
        // it whole through matches().
        String stripped = stripPattern.matcher(pn).replaceAll("");
        for (Pair<Pattern, String> p : list) {
            Matcher m = p.first.matcher(stripped);
            if (m.matches()) {
                // The first matching pair wins and its replacement string rewrites the match; null
                // is returned when none match.
                return m.replaceAll(p.second);
            }
        }

        return null;
    }

    public static class PhoneInfo {
        public List<String> aliases = new ArrayList<String>();
        public String number;
    }
}
