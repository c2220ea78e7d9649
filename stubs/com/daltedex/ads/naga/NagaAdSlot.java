// Stand-in for the naga ad SDK's public ad slot (com.daltedex.ads.naga.NagaAdSlot, served by no registry): what a request
// asks for (placement, its line items, user, the reward it promises, extras), built by its Builder; called members only.
package com.daltedex.ads.naga;

public class NagaAdSlot {
    public String placementId;
    public String placementItemIds;
    public String[] placementItemIdList;
    public String userId;
    public int rewardAmount;
    public String rewardName;
    public String mediaExtra;

    public static class Builder {
        private final NagaAdSlot slot = new NagaAdSlot();

        public Builder placementId(String placementId) {
            slot.placementId = placementId;
            return this;
        }

        public Builder placementItemIds(String placementItemIds) {
            slot.placementItemIds = placementItemIds;
            return this;
        }

        public Builder placementItemIds(String[] placementItemIds) {
            slot.placementItemIdList = placementItemIds;
            return this;
        }

        public Builder userId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder rewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder rewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder mediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public NagaAdSlot build() {
            return slot;
        }
    }
}
