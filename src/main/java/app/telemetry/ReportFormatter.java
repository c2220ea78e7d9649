package app.telemetry;

import kotlin.jvm.internal.StringCompanionObject;
import java.util.Arrays;
import java.util.Map;

public final class ReportFormatter {

    public static final ReportFormatter instance = new ReportFormatter();

    private ReportFormatter() {
        super();
    }

    public final String formatMessage(String eventType, Map<String, String> data) {
        Preconditions2.checkNotNullParameter(eventType, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));

        String returnedPage = Preconditions2.areEqual((Object) eventType, (Object) StringDecryptor.decode("")) ? StringDecryptor.decode("") :
                data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) :
                        eventType;

        StringBuilder message = new StringBuilder();

        String clickTargetKey = data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode("");

        int delimiterIndex = StringUtils3.contains((CharSequence) clickTargetKey, (CharSequence) StringDecryptor.decode(""), false, 2, null) ?
                StringUtils3.indexOf(clickTargetKey, StringDecryptor.decode(""), 0, false, 6, null) :
                clickTargetKey.length();

        String clickCount = clickTargetKey.substring(0, delimiterIndex);
        Preconditions2.checkNotNullExpressionValue(clickCount, StringDecryptor.decode(""));

        String referringPage = data.get(Preconditions2.areEqual((Object) eventType, (Object) StringDecryptor.decode("")) ? StringDecryptor.decode("")
                : StringDecryptor.decode(""));

        StringCompanionObject sf1 = StringCompanionObject.INSTANCE;
        String pageFormatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{data.get(StringDecryptor.decode(""))}, 1));
        Preconditions2.checkNotNullExpressionValue(pageFormatted, StringDecryptor.decode(""));
        message.append(pageFormatted);

        StringCompanionObject sf2 = StringCompanionObject.INSTANCE;
        String returnedPageFormatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{referringPage}, 1));
        Preconditions2.checkNotNullExpressionValue(returnedPageFormatted, StringDecryptor.decode(""));
        message.append(returnedPageFormatted);

        if (Preconditions2.areEqual((Object) eventType, (Object) StringDecryptor.decode(""))) {
            StringCompanionObject operatingAppPkg = StringCompanionObject.INSTANCE;
            String clickedPkg = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{eventType}, 1));
            Preconditions2.checkNotNullExpressionValue(clickedPkg, StringDecryptor.decode(""));
            message.append(clickedPkg);

            StringCompanionObject details = StringCompanionObject.INSTANCE;
            String detailsFormatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{returnedPage}, 1));
            Preconditions2.checkNotNullExpressionValue(detailsFormatted, StringDecryptor.decode(""));
            message.append(detailsFormatted);
        } else {
            StringCompanionObject url = StringCompanionObject.INSTANCE;
            String urlFormatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{eventType}, 1));
            Preconditions2.checkNotNullExpressionValue(urlFormatted, StringDecryptor.decode(""));
            message.append(urlFormatted);

            StringCompanionObject returnedUrl = StringCompanionObject.INSTANCE;
            String returnedUrlFormatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{returnedPage}, 1));
            Preconditions2.checkNotNullExpressionValue(returnedUrlFormatted, StringDecryptor.decode(""));
            message.append(returnedUrlFormatted);
        }

        StringCompanionObject clickTarget = StringCompanionObject.INSTANCE;
        String clickTargetFormatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{clickCount}, 1));
        Preconditions2.checkNotNullExpressionValue(clickTargetFormatted, StringDecryptor.decode(""));
        message.append(clickTargetFormatted);

        if (StringUtils3.startsWith(returnedPage, StringDecryptor.decode(""), false, 2, null)) {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
        } else {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
        }

        if (Preconditions2.areEqual((Object) eventType, (Object) StringDecryptor.decode(""))) {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
        } else if (Preconditions2.areEqual((Object) returnedPage, (Object) StringDecryptor.decode(""))) {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
        } else if (Preconditions2.areEqual((Object) eventType, (Object) StringDecryptor.decode(""))) {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
        }

        message.append("\n");
        if (StringUtils3.startsWith(returnedPage, StringDecryptor.decode(""), false, 2, null)) {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
            if (StringUtils3.contains((CharSequence) returnedPage, (CharSequence) StringDecryptor.decode(""), false, 2, null)) {
                message.append(StringDecryptor.decode(""));
                message.append(data.get(StringDecryptor.decode("")));
            }
        } else if (Preconditions2.areEqual((Object) eventType, (Object) StringDecryptor.decode(""))) {
            message.append(StringDecryptor.decode(""));
            message.append(data.get(StringDecryptor.decode("")) != null ? data.get(StringDecryptor.decode("")) : StringDecryptor.decode(""));
        }

        String result = message.toString();
        Preconditions2.checkNotNullExpressionValue(result, StringDecryptor.decode(""));
        return result;
    }
}
