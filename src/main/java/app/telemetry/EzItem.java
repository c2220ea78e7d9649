/*
 * Value object for one entry, filled either by this constructor or by Gson. SerializedName fixes
 * each JSON key, so renaming a Java field keeps the wire format. equals and hashCode cover all
 * five fields, and EventListAdapter uses them as its content check. hasEzParam reports whether any
 * parameter equals one of two decoded strings.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class EzItem {

    @SerializedName("ezName")
    private final String ezName;

    @SerializedName("ezParams")
    private final String[] ezParams;

    @SerializedName("fname")
    private final String fname;

    @SerializedName("fvalue")
    private final String fvalue;

    @SerializedName("triggerDiversion")
    private final String triggerDiversion;

    /**
     * Every argument must be non-null, or this throws. Gson can fill an instance without running
     * this constructor, which is why hashCode below still guards against null fields.
     */
    public EzItem(String ezName, String[] ezParams, String fname, String fvalue, String triggerDiversion) {
        Preconditions2.checkNotNullParameter(ezName, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(ezParams, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(fname, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(fvalue, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(triggerDiversion, StringDecryptor.decode(""));
        this.ezName = ezName;
        // The array is stored as given and getEzParams returns the same reference, so a caller
        // that changes its elements also changes this item's equality and hash.
        this.ezParams = ezParams;
        this.fname = fname;
        this.fvalue = fvalue;
        this.triggerDiversion = triggerDiversion;
    }

    public final String getEzName() {
        return this.ezName;
    }

    public final String[] getEzParams() {
        return this.ezParams;
    }

    public final String getFvalue() {
        return this.fvalue;
    }

    public final String getTriggerDiversion() {
        return this.triggerDiversion;
    }

    /**
     * Returns true at the first element equal to either decoded string, and false for an empty
     * array. equals is called on the decoded string, so a null element simply fails to match
     * rather than throwing.
     */
    public final boolean hasEzParam() {
        for (String str : this.ezParams) {
            if (StringDecryptor.decode("").equals(str) || StringDecryptor.decode("").equals(str)) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public String toString() {
        // Builds the text as label plus value for ezName, ezParams, fname, fvalue and
        // triggerDiversion, in that order, and closes with ')'. Arrays.toString renders the
        // array's elements rather than its identity.
        String str = StringDecryptor.decode("");
        String str2 = this.ezName;
        String strDecode = StringDecryptor.decode("");
        String strArrays = Arrays.toString(this.ezParams);
        Preconditions2.checkNotNullExpressionValue(strArrays, StringDecryptor.decode(""));
        String str3 = StringDecryptor.decode("");
        String str4 = this.fname;
        String str5 = StringDecryptor.decode("");
        String str6 = this.fvalue;
        String str7 = StringDecryptor.decode("");
        String str8 = this.triggerDiversion;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(strDecode);
        sb.append(strArrays);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        sb.append(str6);
        sb.append(str7);
        sb.append(str8);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference short-circuits to true. Otherwise obj must be an EzItem and all five
        // fields must compare equal, checked in declaration order.
        if (this != obj) {
            return (obj instanceof EzItem) && Preconditions2.areEqual((Object) this.ezName, (Object) ((EzItem) obj).ezName) && Preconditions2.areEqual(this.ezParams, ((EzItem) obj).ezParams) && Preconditions2.areEqual((Object) this.fname, (Object) ((EzItem) obj).fname) && Preconditions2.areEqual((Object) this.fvalue, (Object) ((EzItem) obj).fvalue) && Preconditions2.areEqual((Object) this.triggerDiversion, (Object) ((EzItem) obj).triggerDiversion);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.ezName;
        // Combines the fields with multiplier 31: ((((a·31+b)·31+c)·31+d)·31+e). Null fields
        // contribute 0 and the array is hashed by content, so an instance with every field null
        // hashes to 0.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String[] strArr = this.ezParams;
        int iHashCode2 = (iHashCode + (strArr != null ? Arrays.hashCode(strArr) : 0)) * 31;
        String str2 = this.fname;
        int iHashCode3 = (iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.fvalue;
        int iHashCode4 = (iHashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.triggerDiversion;
        return iHashCode4 + (str4 != null ? str4.hashCode() : 0);
    }
}
