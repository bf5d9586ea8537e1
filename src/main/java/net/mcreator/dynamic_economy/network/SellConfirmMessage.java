/*
 * Validates and pays out a sale on the server: the client sends its own total, saturated item ids
 * and a position, and the handler recomputes the total from the player's SellMenu slots using
 * Dynamicprice.getPlayerSellPrice. A first pass only prices and checks the stacks; any damaged or
 * non-positive-price stack, or a non-positive total, ends the request with a refusal sound before
 * anything changes. Only then does a second pass record each sale and update its slot, after which
 * the configured money command runs with the player name and formatted amount filled in.
 */
package net.mcreator.dynamic_economy.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.mcreator.dynamic_economy.world.inventory.SellMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SellConfirmMessage {
    /**
     * Share of the server total the client total may differ by before a mismatch warning; the
     * handler also applies a floor of 1.0.
     */
    private static final double PRICE_TOLERANCE = 0.10;

    /**
     * Total computed by the sending side; the handler only compares it with its own total and
     * never pays it out.
     */
    private final double clientTotal;
    private final List<String> saturatedIds;
    private final int x;
    private final int y;
    private final int z;

    public SellConfirmMessage(double clientTotal, List<String> saturatedIds, int x, int y, int z) {
        this.clientTotal = clientTotal;
        this.saturatedIds = saturatedIds;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Wire order is clientTotal, x, y, z, count, then the ids, matching buffer below, which
     * differs from the argument order of the other constructor.
     */
    public SellConfirmMessage(FriendlyByteBuf buffer) {
        this.clientTotal = buffer.readDouble();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        int size = buffer.readInt();
        // Capacity is capped by the readable byte count so a large declared size cannot presize a
        // huge list; a negative size gives capacity 0 and no loop passes.
        this.saturatedIds = new ArrayList<>(Math.max(0, Math.min(size, buffer.readableBytes())));
        for (int i = 0; i < size; i++) {
            this.saturatedIds.add(buffer.m_130136_(256));
        }
    }

    public static void buffer(SellConfirmMessage message, FriendlyByteBuf buffer) {
        buffer.writeDouble(message.clientTotal);
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
        buffer.writeInt(message.saturatedIds.size());
        for (String id : message.saturatedIds) {
            buffer.m_130072_(id, 256);
        }
    }

    /**
     * Returns false at once when the first check fails and otherwise reports damage only for a
     * value above zero; the handler rejects the whole sale on any such stack rather than skipping
     * it.
     */
    public static boolean isDamaged(ItemStack stack) {
        if (!stack.m_41763_()) return false;
        return stack.m_41773_() > 0;
    }

    /**
     * With decimals off the price is floored, not rounded, so 7.99 becomes "7"; with decimals on
     * it becomes "7.99". Locale.US keeps the separator a dot whatever the server locale.
     */
    public static String formatPrice(double price, boolean allowDecimals) {
        if (!allowDecimals) {
            int intPrice = (int) Math.floor(price);
            return String.valueOf(intPrice);
        } else {
            // Return exactly 2 decimals always - for display to players
            return String.format(Locale.US, "%.2f", price);
        }
    }

    /**
     * Rounds to cents through Math.round on the scaled value: 3.14159 becomes 314.159, rounds to
     * 314, and returns 3.14.
     */
    private static double roundToTwoDecimals(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * All work runs inside enqueueWork on the main thread, and each early return in the lambda
     * happens before the second pass, so slots and money stay untouched.
     */
    public static void handler(SellConfirmMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            if (serverPlayer == null) {
                DynamicEconomyMod.LOGGER.error("SellConfirmMessage: serverPlayer is null");
                return;
            }

            // Items are read from the menu held by the server-side player object, not from the
            // packet; any menu other than SellMenu ends the request.
            AbstractContainerMenu menu = serverPlayer.f_36096_;
            if (!(menu instanceof SellMenu)) {
                DynamicEconomyMod.LOGGER.error("SellConfirmMessage: menu is not the Sell menu");
                return;
            }

            double serverTotal = 0.0;
            boolean hasDamagedItems = false;
            boolean hasOutOfStockItems = false;

            // First pass over slot indexes 0 through 33 inclusive changes nothing; it only builds
            // the total and the two rejection flags.
            for (int index = 0; index <= 33; index++) {
                Slot slot = menu.m_38853_(index);
                if (slot != null) {
                    ItemStack itemstack = slot.m_7993_();
                    if (!itemstack.m_41619_()) {
                        if (isDamaged(itemstack)) {
                            hasDamagedItems = true;
                        } else {
                            String id = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_()).toString();
                            double price = Dynamicprice.getPlayerSellPrice(id);

                            // A price of zero or below marks the stack out of stock; a positive
                            // price adds price times stack count, so 2.5 for 16 items adds 40.0.
                            if (price <= 0) {
                                hasOutOfStockItems = true;
                            } else {
                                serverTotal += price * itemstack.m_41613_();
                            }
                        }
                    }
                }
            }

            // Rounding before the comparison and payout means a tiny total, such as one item at
            // 0.001, becomes 0.0 and is rejected below.
            serverTotal = roundToTwoDecimals(serverTotal);

            DynamicEconomyMod.LOGGER.info("Sell attempt - Client total: " + message.clientTotal + ", Server total: " + serverTotal);

            // Damage is checked before stock, so a menu holding both kinds of stack only shows the
            // damage message.
            if (hasDamagedItems) {
                serverPlayer.m_213846_(Component.m_237113_("[Economy] Damaged items cannot be sold. Please repair them first.").m_130940_(ChatFormatting.RED));
                Level playerLevel = serverPlayer.m_9236_();
                if (playerLevel instanceof ServerLevel lvl) {
                    SoundEvent refuseSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.no"));
                    if (refuseSound != null) {
                        lvl.m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), refuseSound, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
                return;
            }

            if (hasOutOfStockItems) {
                serverPlayer.m_213846_(Component.m_237113_("[Economy] Some items are OUT OF STOCK and cannot be sold.").m_130940_(ChatFormatting.RED));
                Level playerLevel = serverPlayer.m_9236_();
                if (playerLevel instanceof ServerLevel lvl) {
                    SoundEvent refuseSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.no"));
                    if (refuseSound != null) {
                        lvl.m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), refuseSound, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
                return;
            }

            // Allowed difference is 10% of the server total with a floor of 1.0: a total of 50
            // allows 5, so a client total of 56 triggers the warning, while a total of 4 allows
            // only 1. The sale still proceeds with serverTotal.
            double tolerance = Math.max(1.0, serverTotal * PRICE_TOLERANCE);
            if (Math.abs(message.clientTotal - serverTotal) > tolerance) {
                DynamicEconomyMod.LOGGER.warn("Price mismatch detected! Client: " + message.clientTotal + ", Server: " + serverTotal);
                serverPlayer.m_213846_(Component.m_237113_("[Economy] Price mismatch detected. Using server price."));
            }

            // Reached when the checked slots hold no stacks or rounding brings the total to zero;
            // nothing is recorded and no command runs.
            if (serverTotal <= 0) {
                DynamicEconomyMod.LOGGER.info("Sale rejected - total is 0 or negative");
                Level playerLevel = serverPlayer.m_9236_();
                if (playerLevel instanceof ServerLevel lvl) {
                    SoundEvent refuseSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.no"));
                    if (refuseSound != null) {
                        lvl.m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), refuseSound, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
                return;
            }

            DynamicEconomyMod.LOGGER.info("Processing sale for player " + serverPlayer.m_7755_().getString() + " - Total: $" + serverTotal);

            // Second pass repeats the first pass's damage and price checks, records each
            // qualifying stack through Dynamicprice.recordSale with its count, then updates the
            // slot; itemsRemoved counts stacks, not items.
            int itemsRemoved = 0;
            for (int index = 0; index <= 33; index++) {
                Slot slot = menu.m_38853_(index);
                if (slot != null) {
                    ItemStack itemstack = slot.m_7993_();
                    if (!itemstack.m_41619_() && !isDamaged(itemstack)) {
                        String id = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_()).toString();
                        double price = Dynamicprice.getPlayerSellPrice(id);

                        if (!(price <= 0)) {
                            Dynamicprice.recordSale(id, itemstack.m_41613_(), serverPlayer.m_20194_());
                            slot.m_5852_(ItemStack.f_41583_);
                            itemsRemoved++;
                        }
                    }
                }
            }

            DynamicEconomyMod.LOGGER.info("Removed " + itemsRemoved + " item stacks from sell slots");

            menu.m_38946_();
            serverPlayer.m_6915_();

            Level playerLevel = serverPlayer.m_9236_();
            if (playerLevel instanceof ServerLevel level) {
                SoundEvent xpSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"));
                if (xpSound != null) {
                    level.m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), xpSound, SoundSource.PLAYERS, 1.0F, 1.2F);
                }
            }

            // Use the amount format the configured money command expects
            String cmdTemplate = Dynamicprice.SETTINGS.moneyCommand.toLowerCase().trim();
            // Substring checks run on the lowercased, trimmed template, so "Eco Give #player#
            // #amount#" or any template containing "pay" selects integer mode.
            boolean needsInteger = cmdTemplate.contains("sdmshop") ||
                    cmdTemplate.startsWith("give ") ||
                    cmdTemplate.contains("eco give") ||
                    cmdTemplate.contains("eco add") ||
                    cmdTemplate.contains("pay");

            String commandAmount;
            String displayAmount;

            if (needsInteger) {
                // Integer-only commands: send the floored amount
                int intAmount = (int) Math.floor(serverTotal);
                commandAmount = String.valueOf(intAmount);
                // The floored int is formatted with decimals on, so a total of 12.75 gives command
                // "12" and display "12.00".
                displayAmount = formatPrice(intAmount, true);
            } else {
                // Other commands: follow the decimals setting
                commandAmount = formatPrice(serverTotal, Dynamicprice.SETTINGS.allowDecimals);
                // Here one string feeds both, so 12.75 becomes "12" with allowDecimals off or
                // "12.75" with it on.
                displayAmount = commandAmount;
            }

            DynamicEconomyMod.LOGGER.info("Command will use amount: " + commandAmount + " (Integer mode: " + needsInteger + ")");
            DynamicEconomyMod.LOGGER.info("Display will show amount: " + displayAmount);

            Level senderLevel = serverPlayer.m_9236_();
            if (senderLevel instanceof ServerLevel serverLevel) {
                // Placeholders are replaced in the original, not the lowercased, template:
                // #player# takes the player's name string and #amount# the commandAmount string.
                String cmd = Dynamicprice.SETTINGS.moneyCommand
                        .replace("#player#", serverPlayer.m_7755_().getString())
                        .replace("#amount#", commandAmount);

                DynamicEconomyMod.LOGGER.info("Executing command: " + cmd);

                try {
                    // The command runs from its own source at the player's position and rotation
                    // in this level, with permission level 4 and the name EconomySystem, so the
                    // player's own permission level does not limit it.
                    int result = serverLevel.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(
                                    CommandSource.f_80164_,
                                    serverPlayer.m_20182_(),
                                    serverPlayer.m_20155_(),
                                    serverLevel,
                                    4,
                                    "EconomySystem",
                                    Component.m_237113_("EconomySystem"),
                                    serverLevel.m_7654_(),
                                    null),
                            cmd);

                    DynamicEconomyMod.LOGGER.info("Command execution result: " + result);

                    // A zero result is only logged and reported; the second pass has already
                    // recorded the sale and updated the slots, and neither this branch nor the
                    // catch below reverts that.
                    if (result == 0) {
                        DynamicEconomyMod.LOGGER.warn("Command returned 0 - command may have failed!");
                        serverPlayer.m_213846_(Component.m_237113_("[Economy] Warning: Payment command may have failed. Check server logs.")
                                .m_130940_(ChatFormatting.YELLOW));
                    }
                } catch (Exception e) {
                    DynamicEconomyMod.LOGGER.error("Error executing money command: " + e.getMessage());
                    e.printStackTrace();
                    serverPlayer.m_213846_(Component.m_237113_("[Economy] Error: Payment command failed! Contact an administrator.")
                            .m_130940_(ChatFormatting.RED));
                }
            } else {
                DynamicEconomyMod.LOGGER.error("serverPlayer.level() is not a ServerLevel!");
            }

            // Show the paid amount in the action bar
            serverPlayer.m_5661_(Component.m_237113_("§a+$" + displayAmount), true);

            DynamicEconomyMod.LOGGER.info("Sale completed for " + serverPlayer.m_7755_().getString() + " - Command amount: $" + commandAmount + ", Display amount: $" + displayAmount);
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // Encoder, decoder and handler are registered together during common setup; buffer and the
        // decoding constructor must keep the same field order.
        DynamicEconomyMod.addNetworkMessage(SellConfirmMessage.class, SellConfirmMessage::buffer, SellConfirmMessage::new, SellConfirmMessage::handler);
    }
}
