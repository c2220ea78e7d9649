/*
 * Holds a short listing entry for a topic, with its id, texts, participant count, image,
 * participant avatar URLs and a topic URL, under the @SerializedName keys. The class declares no
 * constructor or setters, so the fields keep default values unless a JSON mapper such as Gson
 * fills them. Getters expose five of the seven fields, while equals, hashCode and toString cover
 * all seven.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopicPreview {
   @SerializedName("topic_id")
   private int topicId;
   @SerializedName("summary")
   private String summary;
   @SerializedName("title")
   private String title;
   @SerializedName("participant_amount")
   private int participantAmount;
   @SerializedName("img")
   private String img;
   @SerializedName("participant_headimgurls")
   private List<String> headImgUrls;
   @SerializedName("topic_url")
   private String topicUrl;

   public final int getTopicId() {
      return this.topicId;
   }

   public final String getSummary() {
      return this.summary;
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getParticipantAmount() {
      return this.participantAmount;
   }

   public final String getImg() {
      return this.img;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TopicPreview) {
            TopicPreview other = (TopicPreview)o;
            if (this.topicId == other.topicId && Preconditions2.equal(this.summary, other.summary) && Preconditions2.equal(this.title, other.title) && this.participantAmount == other.participantAmount && Preconditions2.equal(this.img, other.img) && Preconditions2.equal(this.headImgUrls, other.headImgUrls) && Preconditions2.equal(this.topicUrl, other.topicUrl)) {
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
      int result = this.topicId * 31;
      String text = this.summary;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.title;
      result = (result + (text != null ? text.hashCode() : 0)) * 31 + this.participantAmount;
      text = this.img;
      result = (result * 31 + (text != null ? text.hashCode() : 0)) * 31;
      List<String> urls = this.headImgUrls;
      result = (result + (urls != null ? urls.hashCode() : 0)) * 31;
      text = this.topicUrl;
      return result + (text != null ? text.hashCode() : 0);
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.topicId + StringDecryptor.decode("") + this.summary + StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.participantAmount + StringDecryptor.decode("") + this.img + StringDecryptor.decode("") + this.headImgUrls + StringDecryptor.decode("") + this.topicUrl + StringDecryptor.decode("");
   }
}
