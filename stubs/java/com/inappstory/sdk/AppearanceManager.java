// Stand-in for the InAppStory SDK 1.x (no registry serves it; JitPack only): a stories service, so
// its look settings are only held.
package com.inappstory.sdk;

public class AppearanceManager {
}
