/*
 * Holds one topic's full detail, decoded from JSON under the @SerializedName keys, including its
 * option list and a card, and carries it between Android components as a Parcelable. writeToParcel
 * writes the scalar fields, then an option count followed by each TopicOption, then the TopicCard.
 * The nested Creator reads the same sequence back and rebuilds the object through the checking
 * constructor. equals, hashCode and toString cover the same eleven fields, so instances with
 * matching values compare equal and hash alike.
 */
package com.norbefen.money.cn.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopicDetailResp implements Parcelable {
   @SerializedName("body")
   private final String body;
   @SerializedName("img")
   private final String img;
   @SerializedName("participant_headimgurls")
   private final List<String> headImgUrls;
   @SerializedName("is_answered")
   private final boolean isAnswered;
   @SerializedName("title")
   private final String title;
   @SerializedName("single_selection")
   private final boolean singleSelection;
   @SerializedName("summary")
   private final String summary;
   @SerializedName("topic_id")
   private final int topicId;
   @SerializedName("participant_amount")
   private final int participantAmount;
   @SerializedName("options")
   private final List<TopicOption> options;
   @SerializedName("card")
   private final TopicCard card;
   /**
    * Android looks this field up by name when unmarshalling, so it must stay public, static and
    * named CREATOR; it is a raw Creator whose createFromParcel returns Object.
    */
   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new Creator());

   public final String getBody() {
      return this.body;
   }

   public final String getImg() {
      return this.img;
   }

   public final List<String> getHeadImgUrls() {
      return this.headImgUrls;
   }

   public final boolean isAnswered() {
      return this.isAnswered;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getSummary() {
      return this.summary;
   }

   public final int getTopicId() {
      return this.topicId;
   }

   public final int getParticipantAmount() {
      return this.participantAmount;
   }

   public final List<TopicOption> getOptions() {
      return this.options;
   }

   public final TopicCard getCard() {
      return this.card;
   }

   /**
    * Every reference argument, body through card, is passed to
    * Preconditions2.checkParameterIsNotNull before any field is set; the boolean and int arguments
    * go unchecked. The lists are stored by reference, so this object shares them with the caller.
    */
   public TopicDetailResp(String body, String img, List<String> headImgUrls, boolean isAnswered, String title, boolean singleSelection, String summary, int topicId, int participantAmount, List<TopicOption> options, TopicCard card) {
      Preconditions2.checkParameterIsNotNull(body, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(img, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(headImgUrls, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(title, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(summary, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(options, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(card, StringDecryptor.decode(""));
      this.body = body;
      this.img = img;
      this.headImgUrls = headImgUrls;
      this.isAnswered = isAnswered;
      this.title = title;
      this.singleSelection = singleSelection;
      this.summary = summary;
      this.topicId = topicId;
      this.participantAmount = participantAmount;
      this.options = options;
      this.card = card;
   }

   /**
    * Returns 0 because nothing written here is a file descriptor, which is what the Parcelable
    * content flags describe.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * The field order here is a wire format that Creator.createFromParcel reads in exactly this
    * sequence. Adding, removing or reordering a write without the matching read shifts every later
    * value. Booleans go out as int 1 or 0, so isAnswered true writes 1.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeString(this.body);
      parcel.writeString(this.img);
      parcel.writeStringList(this.headImgUrls);
      parcel.writeInt(this.isAnswered ? 1 : 0);
      parcel.writeString(this.title);
      parcel.writeInt(this.singleSelection ? 1 : 0);
      parcel.writeString(this.summary);
      parcel.writeInt(this.topicId);
      parcel.writeInt(this.participantAmount);
      List<TopicOption> options = this.options;
      // The count comes first so the reader knows how many option records come before the card;
      // with three options the stream holds 3 and then three option records.
      parcel.writeInt(options.size());

      for(TopicOption option : options) {
         // Each option writes its four values inline with flags 0, and its order must match
         // TopicOption's Creator.
         option.writeToParcel(parcel, 0);
      }

      // The card goes last, directly after the options, and is read last as well.
      this.card.writeToParcel(parcel, 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TopicDetailResp) {
            TopicDetailResp other = (TopicDetailResp)o;
            if (Preconditions2.equal(this.body, other.body) && Preconditions2.equal(this.img, other.img) && Preconditions2.equal(this.headImgUrls, other.headImgUrls) && this.isAnswered == other.isAnswered && Preconditions2.equal(this.title, other.title) && this.singleSelection == other.singleSelection && Preconditions2.equal(this.summary, other.summary) && this.topicId == other.topicId && this.participantAmount == other.participantAmount && Preconditions2.equal(this.options, other.options) && Preconditions2.equal(this.card, other.card)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int result = (this.body != null ? this.body.hashCode() : 0) * 31;
      result = (result + (this.img != null ? this.img.hashCode() : 0)) * 31;
      result = (result + (this.headImgUrls != null ? this.headImgUrls.hashCode() : 0)) * 31;
      result = (result + (this.isAnswered ? 1 : 0)) * 31;
      result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
      result = (result + (this.singleSelection ? 1 : 0)) * 31;
      result = (((result + (this.summary != null ? this.summary.hashCode() : 0)) * 31 + this.topicId) * 31 + this.participantAmount) * 31;
      result = (result + (this.options != null ? this.options.hashCode() : 0)) * 31;
      return result + (this.card != null ? this.card.hashCode() : 0);
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.body + StringDecryptor.decode("") + this.img + StringDecryptor.decode("") + this.headImgUrls + StringDecryptor.decode("") + this.isAnswered + StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.singleSelection + StringDecryptor.decode("") + this.summary + StringDecryptor.decode("") + this.topicId + StringDecryptor.decode("") + this.participantAmount + StringDecryptor.decode("") + this.options + StringDecryptor.decode("") + this.card + StringDecryptor.decode("");
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
         String body = parcel.readString();
         String img = parcel.readString();
         // Pairs with writeStringList in writeToParcel.
         List headImgUrls = (List)parcel.createStringArrayList();
         boolean isAnswered = parcel.readInt() != 0;
         String title = parcel.readString();
         boolean singleSelection = parcel.readInt() != 0;
         String summary = parcel.readString();
         int topicId = parcel.readInt();
         int participantAmount = parcel.readInt();
         int optionCount = parcel.readInt();
         // Presizes the list to the stored count; a negative count from a mismatched parcel would
         // make the ArrayList constructor throw IllegalArgumentException.
         Collection options = (Collection)(new ArrayList(optionCount));

         // Counts down to zero, reading one TopicOption per pass, so the parcel position ends just
         // before the card.
         while(optionCount != 0) {
            options.add((TopicOption)TopicOption.CREATOR.createFromParcel(parcel));
            --optionCount;
         }

         // The card is read inside the argument list after all options, which matches its last
         // place in the write order; building through the constructor reapplies the parameter
         // checks.
         TopicDetailResp resp = new TopicDetailResp(body, img, headImgUrls, isAnswered, title, singleSelection, summary, topicId, participantAmount, (List)options, (TopicCard)TopicCard.CREATOR.createFromParcel(parcel));
         return resp;
      }

      @Override
      public final Object[] newArray(int size) {
         return new TopicDetailResp[size];
      }
   }
}
