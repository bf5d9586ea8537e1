/*
 * Holds the economy: per-item stock and price bounds in MARKET, and global rules in SETTINGS. Both
 * are loaded from JSON in the config folder when the class is first used and written back after
 * each change. A sell price falls as an item's stock rises above its target. Sales add to stock
 * and to a per-cycle count. A rebalance erodes every stock and clears the counts; it starts when
 * hoursBetweenReset has passed (checked on each price read and sale) or when enough sales have hit
 * the cycle cap.
 */
package net.mcreator.dynamic_economy.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class Dynamicprice {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File MARKET_FILE = new File(FMLPaths.CONFIGDIR.get().toFile(), "market_config.json");
    private static final File GLOBAL_FILE = new File(FMLPaths.CONFIGDIR.get().toFile(), "market_global_settings.json");

    // --- PARAMÈTRES GLOBAUX ---
    public static class GlobalSettings {
        /**
         * SellitemProcedure replaces #player# and #amount# in this text before running it as a
         * command.
         */
        public String moneyCommand = "give #player# emerald #amount#";
        public boolean allowDecimals = false;
        public int categoriesBeforeReset = 15;
        public int hoursBetweenReset = 72;
        /**
         * Each rebalance multiplies every currentStock by this, so 200 becomes 196 and that item's
         * price rises.
         */
        public double erosionRate = 0.98;
        /**
         * Fraction of the clamped market price that the seller receives.
         */
        public double taxMultiplier = 0.8;
        public int defaultMaxItemsPerCycle = 5000;
        /**
         * Set when the object is built, so freshly created default settings start their first
         * cycle at that moment.
         */
        public long lastRebalanceTime = System.currentTimeMillis();
        public boolean showTooltip = true;
        public boolean limitToIP = false;
        public String targetIP = "mc.host.example";
    }

    // --- DONNÉES DES ITEMS ---
    public static class ItemData {
        public double basePrice = 10.0;
        public double currentStock = 100.0;
        public double targetStock = 100.0;
        public double minPrice = 0.01;
        public double maxPrice = 500000.0;
        public int soldThisCycle = 0;
    }

    public static Map<String, ItemData> MARKET = new HashMap<>();
    public static GlobalSettings SETTINGS = new GlobalSettings();
    /**
     * Kept only in memory and cleared by rebalance. Each sale that leaves an item at or above the
     * cycle cap adds one, so a single item can count more than once.
     */
    private static int saturatedItemsCount = 0;

    static { load(); }

    /**
     * Settings load first, and a missing or empty settings file is written with defaults. A missing
     * or empty market file is seeded with one default entry per item registered at that moment; items
     * registered later get no entry.
     */
    public static void load() {
        if (GLOBAL_FILE.exists() && GLOBAL_FILE.length() > 0) {
            try (FileReader reader = new FileReader(GLOBAL_FILE)) {
                SETTINGS = GSON.fromJson(reader, GlobalSettings.class);
            } catch (IOException e) { e.printStackTrace(); }
        } else saveGlobal();

        if (MARKET_FILE.exists() && MARKET_FILE.length() > 0) {
            try (FileReader reader = new FileReader(MARKET_FILE)) {
                MARKET = GSON.fromJson(reader, new TypeToken<Map<String, ItemData>>(){}.getType());
            } catch (IOException e) { e.printStackTrace(); }
        } else {
            for (ResourceLocation loc : ForgeRegistries.ITEMS.getKeys()) MARKET.put(loc.toString(), new ItemData());
            saveMarket();
        }
    }

    public static void saveMarket() {
        // Writes the whole map over the file. An IOException is only printed, which leaves memory
        // and file out of step.
        try (FileWriter writer = new FileWriter(MARKET_FILE)) { GSON.toJson(MARKET, writer); }
        catch (IOException e) { e.printStackTrace(); }
    }

    public static void saveGlobal() {
        try (FileWriter writer = new FileWriter(GLOBAL_FILE)) { GSON.toJson(SETTINGS, writer); }
        catch (IOException e) { e.printStackTrace(); }
    }

    public static synchronized double getPlayerSellPrice(String id) {
        // A price read can itself start a timed rebalance, which writes both files.
        checkTimeRebalance(null);

        // Unknown ids are priced with a fresh default ItemData that is not added to MARKET, giving
        // 10 × 0.8 = 8 with the defaults.
        ItemData data = MARKET.getOrDefault(id, new ItemData());
        // With basePrice 10, targetStock 100 and currentStock 200, this gives 5. The clamp to
        // [0.01, 500000] keeps 5, and taxMultiplier 0.8 makes 4.0. A currentStock of 0 gives
        // Infinity, which the clamp turns into maxPrice.
        double marketPrice = data.basePrice * (data.targetStock / data.currentStock);
        double clamped = Math.max(data.minPrice, Math.min(data.maxPrice, marketPrice));
        return clamped * SETTINGS.taxMultiplier;
    }

    /** The player's client gets every market item's sell price and the settings it shows them with. */
    public static void syncPricesToPlayer(ServerPlayer player) {
        Map<String, Double> prices = new HashMap<>();
        // Each lookup runs the time check, so a due rebalance happens before the first price is
        // taken, and all prices then use the eroded stocks.
        for (String id : MARKET.keySet()) prices.put(id, getPlayerSellPrice(id));
        DynamicEconomyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PriceDataMessage(prices));
        DynamicEconomyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new MarketSyncMessage(SETTINGS.allowDecimals, SETTINGS.showTooltip));
    }

    public static boolean isSaturated(String id) {
        ItemData data = MARKET.get(id);
        // Unknown ids are never saturated. This method is not synchronized, so it reads the counts
        // without the class lock.
        return data != null && data.soldThisCycle >= SETTINGS.defaultMaxItemsPerCycle;
    }

    public static synchronized void recordSale(String id, int amount, MinecraftServer server) {
        // On vérifie le temps avant d'ajouter les items vendus
        checkTimeRebalance(server);

        ItemData data = MARKET.get(id);
        // For an unknown id nothing changes, but the market file is still rewritten below.
        if (data != null) {
            data.currentStock += amount;
            data.soldThisCycle += amount;
            if (data.soldThisCycle >= SETTINGS.defaultMaxItemsPerCycle) {
                saturatedItemsCount++;
                // Reaching categoriesBeforeReset forces an early rebalance, which also clears this
                // count and restarts the timer.
                if (saturatedItemsCount >= SETTINGS.categoriesBeforeReset) {
                    rebalance(server);
                }
            }
        }
        saveMarket();
    }

    private static void checkTimeRebalance(MinecraftServer server) {
        long currentTime = System.currentTimeMillis();
        // The cast to long comes before the multiplication, so 600 hours gives 2,160,000,000 ms,
        // past the int range, without overflow. The default of 72 gives 259,200,000.
        long interval = (long) SETTINGS.hoursBetweenReset * 60 * 60 * 1000;
        if (currentTime - SETTINGS.lastRebalanceTime >= interval) {
            rebalance(server);
        }
    }

    public static synchronized void rebalance(MinecraftServer server) {
        // On érode les stocks pour relancer l'économie
        for (ItemData data : MARKET.values()) {
            data.currentStock *= SETTINGS.erosionRate;
            data.soldThisCycle = 0;
        }
        saturatedItemsCount = 0;
        // Restarting the timer here means a count-triggered rebalance also pushes the next timed
        // one a full interval later.
        SETTINGS.lastRebalanceTime = System.currentTimeMillis();
        saveGlobal();
        saveMarket();
    }
}
