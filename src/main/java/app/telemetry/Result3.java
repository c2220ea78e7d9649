/*
 * Defines nested value types that carry outcome records, with fields such as a method name, an
 * account type, quest details, a level, content details, purchase currency and payment data, each
 * mapped to JSON keys through Gson's SerializedName. Every subclass reaches the base through the
 * marker constructor, passing null. MethodResult is built in code through a public constructor
 * with final fields. Every other type has only a protected no-argument constructor and private
 * non-final fields with no setters, so its values are filled reflectively, as Gson does. Every
 * type defines equals and hashCode over the same fields and a toString that mixes field values
 * with decoded text.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public abstract class Result3 {


    private Result3() {
    }

    // Lets the nested subclasses reach the private constructor.
    public Result3(DefaultConstructorMarker marker) {
        // Delegates to the private no-argument constructor and ignores the marker, so the null
        // that every subclass passes is enough.
        this();
    }



    /**
     * Pairs a method name with a success flag and is the only type here that takes its values
     * through a constructor instead of reflection.
     */
    public static final class MethodResult extends Result3 {
        /**
         * Both fields are final and the constructor is the only code here that assigns them, so an
         * instance keeps its values; the JSON keys are method and is_success.
         */
        @SerializedName( "method")
        private final String method;
        @SerializedName( "is_success")
        private final boolean success;

        public final String getMethod() {
            return this.method;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        /**
         * Java requires the super call first; the check on method then runs before either field is
         * assigned.
         */
        public MethodResult(String method, boolean success) {
            super((DefaultConstructorMarker)null);
            Preconditions2.checkNotNull(method, StringDecryptor.decode(""));
            this.method = method;
            this.success = success;
        }

        /**
         * Identity returns true at once; otherwise the other object must be a MethodResult with an
         * equal method and the same flag, and null or any other type fails the instanceof test and
         * gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof MethodResult) {
                    MethodResult other = (MethodResult) o;
                    if (Preconditions2.areEqual(this.method, other.method) && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Uses the 31-multiplier scheme over the same two fields that equals compares, with a null
         * name counting as 0 and true as 1; for method "a" (hash 97) and success true the result
         * is 97 * 31 + 1 = 3008.
         */
        @Override
        public int hashCode() {
            String method = this.method;
            int result = (method != null ? method.hashCode() : 0) * 31;
            return result + (this.success ? 1 : 0);
        }

        /**
         * Interleaves the two field values with text from StringDecryptor.decode; string
         * concatenation prints a null method as null.
         */
        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.method + StringDecryptor.decode("") + this.success + StringDecryptor.decode("");
        }
    }

    /**
     * Same fields and equality rules as MethodResult, but the fields are not final and no
     * constructor takes values, so they are filled reflectively by their serialized names.
     */
    public static final class MethodStatus extends Result3 {
        /**
         * There is no null check here, so method stays null when the JSON has no such key;
         * hashCode and toString both handle that case.
         */
        @SerializedName(value = "method")
        private String method;
        @SerializedName( value = "is_success")
        private boolean success;

        public final String getMethod() {
            return this.method;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof MethodStatus) {
                    MethodStatus other = (MethodStatus) o;
                    if (Preconditions2.areEqual(this.method, other.method) && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Same formula as MethodResult, so a null method with success false hashes to 0.
         */
        @Override
        public int hashCode() {
            String method = this.method;
            int result = (method != null ? method.hashCode() : 0) * 31;
            return result + (this.success ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.method + StringDecryptor.decode("") + this.success + StringDecryptor.decode("");
        }

        /**
         * Protected on a final class, so only this package or reflection can call it; it leaves
         * method null and success false until the fields are set.
         */
        protected MethodStatus() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Pairs an account type string read from account_type with a success flag, using the same
     * two-field equality, hash and text pattern as MethodStatus.
     */
    public static final class AccountResult extends Result3 {
        @SerializedName(value = "account_type")
        private String accountType;
        @SerializedName( value = "is_success")
        private boolean success;

        public final String getAccountType() {
            return this.accountType;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AccountResult) {
                    AccountResult other = (AccountResult) o;
                    if (Preconditions2.areEqual(this.accountType, other.accountType) && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With accountType null and success true the result is 0 * 31 + 1 = 1.
            String accountType = this.accountType;
            int result = (accountType != null ? accountType.hashCode() : 0) * 31;
            return result + (this.success ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.accountType + StringDecryptor.decode("") + this.success + StringDecryptor.decode("");
        }

        /**
         * Leaves accountType null and success false, the values that a key missing from the JSON
         * would keep.
         */
        protected AccountResult() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Six-field record in which every field takes part in equals and hashCode, so two results that
     * differ only in description are unequal.
     */
    public static final class QuestResult extends Result3 {
        /**
         * An empty alternate array means each field is read only from its primary key, such as
         * quest_id.
         */
        @SerializedName(value = "quest_id", alternate={})
        private String questId;
        @SerializedName(value = "quest_type", alternate={})
        private String questType;
        @SerializedName(value = "quest_name", alternate={})
        private String questName;
        /**
         * questNo is a primitive int, so an absent quest_no leaves 0 rather than null.
         */
        @SerializedName(value = "quest_no", alternate={})
        private int questNo;
        @SerializedName(value = "is_success", alternate={})
        private boolean success;
        @SerializedName(value = "description", alternate={})
        private String description;

        public final String getQuestId() {
            return this.questId;
        }

        public final String getQuestType() {
            return this.questType;
        }

        public final String getQuestName() {
            return this.questName;
        }

        public final int getQuestNo() {
            return this.questNo;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        public final String getDescription() {
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof QuestResult) {
                    QuestResult other = (QuestResult) o;
                    // The checks are chained with && in declaration order and stop at the first
                    // mismatch; strings go through Preconditions2.areEqual and primitives use ==.
                    if (Preconditions2.areEqual(this.questId, other.questId) && Preconditions2.areEqual(this.questType, other.questType)
                            && Preconditions2.areEqual(this.questName, other.questName) && this.questNo == other.questNo
                            && this.success == other.success && Preconditions2.areEqual(this.description, other.description)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the fields in declaration order, each step adding one field's hash to the running
         * value and multiplying by 31 before the next, with int overflow wrapping silently; with
         * every string null, questNo 2 and success true the steps give 0, 0, (0 * 31 + 2) * 31 =
         * 62, (62 + 1) * 31 = 1953, then 1953 + 0 = 1953.
         */
        @Override
        public int hashCode() {
            String questId = this.questId;
            int result = (questId != null ? questId.hashCode() : 0) * 31;
            String questType = this.questType;
            result = (result + (questType != null ? questType.hashCode() : 0)) * 31;
            String questName = this.questName;
            // Folds two fields at once, questName and then questNo, which is why it multiplies by
            // 31 twice.
            result = ((result + (questName != null ? questName.hashCode() : 0)) * 31 + this.questNo) * 31;
            result = (result + (this.success ? 1 : 0)) * 31;
            String description = this.description;
            return result + (description != null ? description.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Field values appear in declaration order between decoded text pieces, and null
            // strings print as null.
            return StringDecryptor.decode("") + this.questId + StringDecryptor.decode("") + this.questType + StringDecryptor.decode("") + this.questName + StringDecryptor.decode("") + this.questNo + StringDecryptor.decode("") + this.success + StringDecryptor.decode("") + this.description + StringDecryptor.decode("");
        }

        /**
         * Starts with every string null, questNo 0 and success false.
         */
        protected QuestResult() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Wraps one int read from the level key, so equality is just level equality.
     */
    public static final class LevelResult extends Result3 {
        @SerializedName( value = "level")
        private int level;

        public final int getLevel() {
            return this.level;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LevelResult) {
                    LevelResult other = (LevelResult) o;
                    if (this.level == other.level) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * The level itself is the hash, so level 5 hashes to 5 and a negative level gives a
         * negative hash.
         */
        @Override
        public int hashCode() {
            return this.level;
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.level + StringDecryptor.decode("");
        }

        /**
         * Leaves level at 0 until it is set.
         */
        protected LevelResult() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Three string fields, content type, name and id, with no success flag; all three decide
     * equality.
     */
    public static final class ContentInfo extends Result3 {
        @SerializedName(value = "content_type", alternate={})
        private String contentType;
        @SerializedName(value = "content_name", alternate={})
        private String contentName;
        @SerializedName(value = "content_id", alternate={})
        private String contentId;

        public final String getContentType() {
            return this.contentType;
        }

        public final String getContentName() {
            return this.contentName;
        }

        public final String getContentId() {
            return this.contentId;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ContentInfo) {
                    ContentInfo other = (ContentInfo) o;
                    if (Preconditions2.areEqual(this.contentType, other.contentType) && Preconditions2.areEqual(this.contentName, other.contentName)
                            && Preconditions2.areEqual(this.contentId, other.contentId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * With type and name null and id "a" (hash 97) the steps give 0, then 0, then 0 + 97 = 97,
         * because the last field is added without a further multiply.
         */
        @Override
        public int hashCode() {
            String contentType = this.contentType;
            int result = (contentType != null ? contentType.hashCode() : 0) * 31;
            String contentName = this.contentName;
            result = (result + (contentName != null ? contentName.hashCode() : 0)) * 31;
            String contentId = this.contentId;
            return result + (contentId != null ? contentId.hashCode() : 0);
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.contentType + StringDecryptor.decode("") + this.contentName + StringDecryptor.decode("") + this.contentId + StringDecryptor.decode("");
        }

        /**
         * All three strings start null.
         */
        protected ContentInfo() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Adds a count and a success flag to the ContentInfo fields but is a separate type, not a
     * subclass, so a ContentGrant never equals a ContentInfo that holds the same strings.
     */
    public static final class ContentGrant extends Result3 {
        @SerializedName(value = "content_type", alternate={})
        private String contentType;
        @SerializedName(value = "content_name", alternate={})
        private String contentName;
        @SerializedName(value = "content_id", alternate={})
        private String contentId;
        @SerializedName(value = "content_num", alternate={})
        private int contentNum;
        @SerializedName(value = "is_success", alternate={})
        private boolean success;

        public final String getContentType() {
            return this.contentType;
        }

        public final String getContentName() {
            return this.contentName;
        }

        public final String getContentId() {
            return this.contentId;
        }

        public final int getContentNum() {
            return this.contentNum;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        /**
         * All five fields must match; the count and flag use == and the strings go through
         * Preconditions2.areEqual.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ContentGrant) {
                    ContentGrant other = (ContentGrant) o;
                    if (Preconditions2.areEqual(this.contentType, other.contentType) && Preconditions2.areEqual(this.contentName, other.contentName)
                            && Preconditions2.areEqual(this.contentId, other.contentId) && this.contentNum == other.contentNum
                            && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * With every string null, contentNum 3 and success false the steps give 0, 0, (0 * 31 + 3)
         * * 31 = 93, then 93 + 0 = 93.
         */
        @Override
        public int hashCode() {
            String contentType = this.contentType;
            int result = (contentType != null ? contentType.hashCode() : 0) * 31;
            String contentName = this.contentName;
            result = (result + (contentName != null ? contentName.hashCode() : 0)) * 31;
            String contentId = this.contentId;
            result = ((result + (contentId != null ? contentId.hashCode() : 0)) * 31 + this.contentNum) * 31;
            return result + (this.success ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.contentType + StringDecryptor.decode("") + this.contentName + StringDecryptor.decode("") + this.contentId + StringDecryptor.decode("") + this.contentNum + StringDecryptor.decode("") + this.success + StringDecryptor.decode("");
        }

        /**
         * Starts with null strings, a count of 0 and success false.
         */
        protected ContentGrant() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Eight fields: the four content fields, a flag and two strings read from is_virtual_currency,
     * virtual_currency and currency, and a success flag.
     */
    public static final class VirtualCurrencyPurchase extends Result3 {
        @SerializedName(value = "content_type", alternate={})
        private String contentType;
        @SerializedName(value = "content_name", alternate={})
        private String contentName;
        @SerializedName(value = "content_id", alternate={})
        private String contentId;
        @SerializedName(value = "content_num", alternate={})
        private int contentNum;
        /**
         * Stored apart from virtualCurrency; nothing in this class ties the flag to whether that
         * string is set.
         */
        @SerializedName(value = "is_virtual_currency", alternate={})
        private boolean isVirtualCurrency;
        @SerializedName(value = "virtual_currency", alternate={})
        private String virtualCurrency;
        @SerializedName(value = "currency", alternate={})
        private String currency;
        @SerializedName(value = "is_success", alternate={})
        private boolean success;

        public final String getContentType() {
            return this.contentType;
        }

        public final String getContentName() {
            return this.contentName;
        }

        public final String getContentId() {
            return this.contentId;
        }

        public final int getContentNum() {
            return this.contentNum;
        }

        public final boolean isVirtualCurrency() {
            return this.isVirtualCurrency;
        }

        public final String getVirtualCurrency() {
            return this.virtualCurrency;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        /**
         * All eight fields must match; contentNum and both booleans use ==, and the strings go
         * through Preconditions2.areEqual.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof VirtualCurrencyPurchase) {
                    VirtualCurrencyPurchase other = (VirtualCurrencyPurchase) o;
                    if (Preconditions2.areEqual(this.contentType, other.contentType) && Preconditions2.areEqual(this.contentName, other.contentName)
                            && Preconditions2.areEqual(this.contentId, other.contentId) && this.contentNum == other.contentNum
                            && this.isVirtualCurrency == other.isVirtualCurrency && Preconditions2.areEqual(this.virtualCurrency, other.virtualCurrency)
                            && Preconditions2.areEqual(this.currency, other.currency) && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * With contentNum 1, isVirtualCurrency true, every string null and success false the steps
         * give 31, then (31 + 1) * 31 = 992, then 992 * 31 = 30752, then 30752 * 31 = 953312, and
         * adding 0 leaves 953312.
         */
        @Override
        public int hashCode() {
            String contentType = this.contentType;
            int result = (contentType != null ? contentType.hashCode() : 0) * 31;
            String contentName = this.contentName;
            result = (result + (contentName != null ? contentName.hashCode() : 0)) * 31;
            String contentId = this.contentId;
            result = ((result + (contentId != null ? contentId.hashCode() : 0)) * 31 + this.contentNum) * 31;
            result = (result + (this.isVirtualCurrency ? 1 : 0)) * 31;
            String virtualCurrency = this.virtualCurrency;
            result = (result + (virtualCurrency != null ? virtualCurrency.hashCode() : 0)) * 31;
            String currency = this.currency;
            result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
            return result + (this.success ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.contentType + StringDecryptor.decode("") + this.contentName + StringDecryptor.decode("") + this.contentId + StringDecryptor.decode("") + this.contentNum + StringDecryptor.decode("") + this.isVirtualCurrency + StringDecryptor.decode("") + this.virtualCurrency + StringDecryptor.decode("") + this.currency + StringDecryptor.decode("") + this.success + StringDecryptor.decode("");
        }

        /**
         * Starts with null strings, a count of 0 and both flags false.
         */
        protected VirtualCurrencyPurchase() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * The four content fields plus payment channel, currency, a success flag and an integer amount
     * read from currency_amount.
     */
    public static final class PaymentResult extends Result3 {
        @SerializedName(value = "content_type", alternate={})
        private String contentType;
        @SerializedName(value = "content_name", alternate={})
        private String contentName;
        @SerializedName(value = "content_id", alternate={})
        private String contentId;
        @SerializedName(value = "content_num", alternate={})
        private int contentNum;
        @SerializedName(value = "payment_channel", alternate={})
        private String paymentChannel;
        @SerializedName(value = "currency", alternate={})
        private String currency;
        @SerializedName(value = "is_success", alternate={})
        private boolean success;
        /**
         * Declared after success, and equals, hashCode and toString all handle it last to match.
         */
        @SerializedName(value = "currency_amount", alternate={})
        private int currencyAmount;

        public final String getContentType() {
            return this.contentType;
        }

        public final String getContentName() {
            return this.contentName;
        }

        public final String getContentId() {
            return this.contentId;
        }

        public final int getContentNum() {
            return this.contentNum;
        }

        public final String getPaymentChannel() {
            return this.paymentChannel;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        public final int getCurrencyAmount() {
            return this.currencyAmount;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PaymentResult) {
                    PaymentResult other = (PaymentResult) o;
                    if (Preconditions2.areEqual(this.contentType, other.contentType) && Preconditions2.areEqual(this.contentName, other.contentName)
                            && Preconditions2.areEqual(this.contentId, other.contentId) && this.contentNum == other.contentNum
                            && Preconditions2.areEqual(this.paymentChannel, other.paymentChannel) && Preconditions2.areEqual(this.currency, other.currency)
                            && this.success == other.success && this.currencyAmount == other.currencyAmount) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * With contentNum 1, success true, currencyAmount 5 and every string null the steps give
         * 31, 961, 29791, then (29791 + 1) * 31 + 5 = 923557.
         */
        @Override
        public int hashCode() {
            String contentType = this.contentType;
            int result = (contentType != null ? contentType.hashCode() : 0) * 31;
            String contentName = this.contentName;
            result = (result + (contentName != null ? contentName.hashCode() : 0)) * 31;
            String contentId = this.contentId;
            result = ((result + (contentId != null ? contentId.hashCode() : 0)) * 31 + this.contentNum) * 31;
            String paymentChannel = this.paymentChannel;
            result = (result + (paymentChannel != null ? paymentChannel.hashCode() : 0)) * 31;
            String currency = this.currency;
            result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
            return (result + (this.success ? 1 : 0)) * 31 + this.currencyAmount;
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.contentType + StringDecryptor.decode("") + this.contentName + StringDecryptor.decode("") + this.contentId + StringDecryptor.decode("") + this.contentNum + StringDecryptor.decode("") + this.paymentChannel + StringDecryptor.decode("") + this.currency + StringDecryptor.decode("") + this.success + StringDecryptor.decode("") + this.currencyAmount + StringDecryptor.decode("");
        }

        /**
         * Starts with null strings, zero count and amount, and success false.
         */
        protected PaymentResult() {
            super((DefaultConstructorMarker)null);
        }
    }
}
