/*
 * Carries no payload, so the decoding constructor and buffer do nothing; its handler asks
 * Dynamicprice.syncPricesToPlayer to send prices back to the player who sent the request.
 * registerMessage adds it to the mod channel during common setup.
 */
package net.mcreator.dynamic_economy.network;

import java.util.function.Supplier;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PriceRequestMessage {
    public PriceRequestMessage() {
    }

    public PriceRequestMessage(FriendlyByteBuf buffer) {
    }

    public static void buffer(PriceRequestMessage message, FriendlyByteBuf buffer) {
    }

    public static void handler(PriceRequestMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Work is queued so the sync runs on the main thread rather than the network thread.
        context.enqueueWork(() -> {
            // getSender is null when no server player is attached to the packet, in which case
            // nothing is synced.
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                Dynamicprice.syncPricesToPlayer(sender);
            }
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        DynamicEconomyMod.addNetworkMessage(PriceRequestMessage.class, PriceRequestMessage::buffer, PriceRequestMessage::new, PriceRequestMessage::handler);
    }
}
