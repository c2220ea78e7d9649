package com.norbefen.money.cn.training.bean;

/**
 * What changed in the training plan: a day unlocked, a day done, a day's reward taken.
 */
public enum TrainingEvent {
    UNLOCK,
    DONE,
    REWARDED
}
