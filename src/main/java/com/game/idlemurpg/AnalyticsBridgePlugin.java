package com.game.idlemurpg;

import annotation.CapacitorPlugin;
import com.getcapacitor.Plugin;

/**
 * The AnalyticsBridge plugin that the game's JavaScript names; it has no methods of its own.
 */
@CapacitorPlugin(name = "AnalyticsBridge")
public class AnalyticsBridgePlugin extends Plugin {
}
