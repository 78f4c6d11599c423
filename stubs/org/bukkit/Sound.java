// Stand-in for the Paper server API (org.bukkit.Sound): the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_PEARL_THROW
}
