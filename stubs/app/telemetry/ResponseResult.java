// Stand-in for Taobao's network SDK (anetwork.channel.Response under this name), which no file declares and no registry serves: a finished response.
package app.telemetry;

public interface ResponseResult {
}
