/*
 * Gson-mapped value object for a question reward: a question id, a reward amount and a question
 * URL, read from the JSON keys named in SerializedName. equals and hashCode cover all three fields
 * and accept null strings.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class QuestionReward {
   @SerializedName("question_id")
   private String questionId;
   @SerializedName("reward")
   private int reward;
   @SerializedName("question_url")
   private String questionUrl;

   public final String getQuestionId() {
      return this.questionId;
   }

   public final int getReward() {
      return this.reward;
   }

   public final String getQuestionUrl() {
      return this.questionUrl;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; an object of any other type is never equal.
      if (this != other) {
         if (other instanceof QuestionReward) {
            QuestionReward that = (QuestionReward)other;
            if (!Preconditions2.areEqual(this.questionId, that.questionId) || this.reward != that.reward || !Preconditions2.areEqual(this.questionUrl, that.questionUrl)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String text = this.questionId;
      int idHash;
      if (text != null) {
         idHash = text.hashCode();
      } else {
         idHash = 0;
      }

      int rewardValue = this.reward;
      text = this.questionUrl;
      int urlHash;
      if (text != null) {
         urlHash = text.hashCode();
      } else {
         urlHash = 0;
      }

      // A null string contributes 0. For example, with a null id, reward 5 and a null URL, the
      // result is (0*31+5)*31+0 = 155.
      return (idHash * 31 + rewardValue) * 31 + urlHash;
   }

   @Override
   public String toString() {
      // Null fields print as "null" in the concatenation.
      return StringDecryptor.decode("") + this.questionId + StringDecryptor.decode("") + this.reward + StringDecryptor.decode("") + this.questionUrl + StringDecryptor.decode("");
   }
}
