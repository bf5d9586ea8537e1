/*
 * Sends a map of item-id strings to prices and, on receipt, replaces the static CLIENT_PRICES map
 * with the received one. On the wire an int count precedes that many key-and-double pairs, and
 * buffer and the decoding constructor must keep that order.
 */
package net.mcreator.dynamic_economy.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PriceDataMessage {
    public static Map<String, Double> CLIENT_PRICES = new HashMap<>();
    private final Map<String, Double> prices;

    public PriceDataMessage(Map<String, Double> prices) {
        this.prices = prices;
    }

    public PriceDataMessage(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        // Capacity is capped at readable bytes divided by 9 so a large declared count cannot
        // presize a huge map: size 1000 with 90 bytes left gives capacity 10, and a negative size
        // gives 0 and skips the loop.
        this.prices = new HashMap<>(Math.max(0, Math.min(size, buffer.readableBytes() / 9)));
        for (int i = 0; i < size; i++) {
            String key = buffer.m_130136_(256);
            double value = buffer.readDouble();
            this.prices.put(key, value);
        }
    }

    public static void buffer(PriceDataMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.prices.size());
        for (Map.Entry<String, Double> entry : message.prices.entrySet()) {
            // Each key is written with the same 256 bound the decoding constructor uses when
            // reading it back.
            buffer.m_130072_(entry.getKey(), 256);
            buffer.writeDouble(entry.getValue());
        }
    }

    public static void handler(PriceDataMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The whole map reference is swapped on the main thread, so entries missing from this
        // message disappear instead of merging with older ones.
        context.enqueueWork(() -> CLIENT_PRICES = message.prices);
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        DynamicEconomyMod.addNetworkMessage(PriceDataMessage.class, PriceDataMessage::buffer, PriceDataMessage::new, PriceDataMessage::handler);
    }
}
