// Stand-in for GDT's express ad plugin interface (com.qq.e.comm.pi.NEADI, no registry serves the SDK): the loaded plugin's express ad loader.
package com.qq.e.comm.pi;

public interface NEADI {
}
