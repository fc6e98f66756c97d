// Stand-in for the Audience Network SDK's Ad. See README, "stubs/".
package com.facebook.ads;

public interface Ad {
}
