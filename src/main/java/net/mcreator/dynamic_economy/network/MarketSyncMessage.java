/*
 * Carries two boolean settings, allowDecimals and showTooltip, across the network and, on receipt,
 * copies them into Dynamicprice.SETTINGS. The decoding constructor and buffer must read and write
 * the two booleans in the same order, and registerMessage adds the encoder, decoder and handler to
 * the mod channel during common setup.
 */
package net.mcreator.dynamic_economy.network;

import java.util.function.Supplier;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MarketSyncMessage {
    private final boolean allowDecimals;
    private final boolean showTooltip;

    public MarketSyncMessage(boolean allowDecimals, boolean showTooltip) {
        this.allowDecimals = allowDecimals;
        this.showTooltip = showTooltip;
    }

    public MarketSyncMessage(FriendlyByteBuf buffer) {
        // Read order must match buffer below: allowDecimals first, then showTooltip; swapping
        // either side would silently exchange the two flags.
        this.allowDecimals = buffer.readBoolean();
        this.showTooltip = buffer.readBoolean();
    }

    public static void buffer(MarketSyncMessage message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.allowDecimals);
        buffer.writeBoolean(message.showTooltip);
    }

    public static void handler(MarketSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The assignments are queued rather than run here, so the shared SETTINGS object is
        // changed on the main thread instead of the network thread.
        context.enqueueWork(() -> {
            Dynamicprice.SETTINGS.allowDecimals = message.allowDecimals;
            Dynamicprice.SETTINGS.showTooltip = message.showTooltip;
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        DynamicEconomyMod.addNetworkMessage(MarketSyncMessage.class, MarketSyncMessage::buffer, MarketSyncMessage::new, MarketSyncMessage::handler);
    }
}
