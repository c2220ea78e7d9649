// Stand-in for Taobao's network SDK (anet.channel.entity.ENV), which no file declares and no registry serves: the server environments.
package anet.channel.entity;

public enum ENV {
    ONLINE, PREPARE, TEST
}
