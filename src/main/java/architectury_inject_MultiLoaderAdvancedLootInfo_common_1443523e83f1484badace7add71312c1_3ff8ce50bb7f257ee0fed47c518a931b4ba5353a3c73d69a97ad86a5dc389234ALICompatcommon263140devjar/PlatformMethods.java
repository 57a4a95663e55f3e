/*
 * Always reports the NeoForge loader as the current platform target.
 */
package architectury_inject_MultiLoaderAdvancedLootInfo_common_1443523e83f1484badace7add71312c1_3ff8ce50bb7f257ee0fed47c518a931b4ba5353a3c73d69a97ad86a5dc389234ALICompatcommon263140devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
