// Stand-in for the outside SDK class: TemplatePreloadTask only holds and passes on a reference.
package com.mintegral.msdk.videocommon.setting;

public class UnitSetting {
}
