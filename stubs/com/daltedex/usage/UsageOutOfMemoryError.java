// Stand-in for the maker's usage-statistics SDK error (com.daltedex.usage.UsageOutOfMemoryError), which no registry serves.
package com.daltedex.usage;

/** Thrown when reading the usage cache runs out of memory, so the crash handler can tell it apart. */
public class UsageOutOfMemoryError extends OutOfMemoryError {
}
