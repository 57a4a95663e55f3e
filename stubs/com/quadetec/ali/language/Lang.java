// Stand-in for the loot info host's Lang.
package com.quadetec.ali.language;

public interface Lang {
    interface Conditions {
        String ANY_OF = "ali.any_of";
        String ALL_OF = "ali.all_of";
    }

    interface Value {
        String USES = "ali.uses";
        String VILLAGER_XP = "ali.villager_xp";
    }
}
