/*
 * Sets up each player who joins a Pokemon-themed server and keeps a buddy armor stand, which
 * exists only as packets, following that player. On join, createPlayer injects a PacketReader and
 * starts a playtime StopWatch. A first-time player is then shown the starter profile menu; anyone
 * else gets the hotbar items and a buddy stand through addArmorStand and updateBuddies, plus
 * particles if the buddy is shiny. Each player move sends teleport and head-rotation packets for
 * the stand IDs that EntityHandler maps to that player. On quit, the player's readers and watches
 * entries are removed and the session time is added to the stored playtime. A reload command is
 * intercepted and replaced by a timed countdown, a kick and a server reload.
 */
package net.galririx.pokemon.listener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.galririx.onevsone.OneVersusOne;
import net.galririx.pokemon.Main;
import net.galririx.pokemon.other.EntityHandler;
import net.galririx.pokemon.other.ItemCreator;
import net.galririx.pokemon.other.ItemSkulls;
import net.galririx.pokemon.other.PacketReader;
import net.galririx.pokemon.other.ScoreUtil;
import net.galririx.pokemon.other.TitlesAPI;
import net.galririx.pokemon.pokemon.PokemonList;
import net.galririx.trainer.NPC;
import net.minecraft.server.v1_15_R1.EntityArmorStand;
import net.minecraft.server.v1_15_R1.EnumItemSlot;
import net.minecraft.server.v1_15_R1.NBTTagCompound;
import net.minecraft.server.v1_15_R1.NBTTagList;
import net.minecraft.server.v1_15_R1.Packet;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_15_R1.WorldServer;

import org.apache.commons.lang.time.StopWatch;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_15_R1.util.CraftChatMessage;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ListenerJoin implements Listener {

    BukkitTask task = null;
    /**
     * Per-player blocks; this class only removes entries, on quit and on reload.
     */
    HashMap<Player, Block> blocks = new HashMap<>();
    /**
     * One buddy stand per player; a second put for the same player replaces the earlier reference.
     */
    public static HashMap<Player, EntityArmorStand> armorstands = new HashMap<>();
    /**
     * Holds the PacketReader injected on join so that the quit handler can uninject it.
     */
    public static HashMap<Player, PacketReader> readers = new HashMap<>();

    /**
     * Measures the current session for each player; started in createPlayer and read on reload and
     * quit to add whole seconds to the stored playtime.
     */
    static HashMap<Player, StopWatch> watches = new HashMap<>();

    /**
     * The stand is never added to the world. Clients learn of it through spawn, metadata and
     * equipment packets sent to the players online at this moment, so later joiners see it only
     * when updateBuddies resends it.
     */
    public static void addArmorStand(Player p, Location loc, String ownid) {

        WorldServer world = ((CraftWorld) p.getLocation().getWorld()).getHandle();
        EntityArmorStand stand = new EntityArmorStand(world, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ());

        // Registering the stand's ID with EntityHandler is what lets move() and removeArmorStand()
        // find this stand from the player later.
        armorstands.put(p, stand);
        Main.getEntityHandler().addEntitiy(stand.getId(), p);

        // Moved from the player's position to loc and lowered by 0.65 blocks; updateBuddies uses
        // 1.35 and move uses 0.62 for the same stand.
        stand.setLocation(loc.getX(), loc.getY() - 0.65, loc.getZ(), 0.0F, 0.0F);
        stand.setSilent(true);
        // Team names map to chat colour codes: Blue to aqua (§b), Yellow to yellow (§e) and Red to
        // red (§c).
        String color = null;
        if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Blue")) {
            color = "§b";
        } else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Yellow")) {
            color = "§e";
        } else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Red")) {
            color = "§c";
        }

        stand.setCustomName(CraftChatMessage.fromStringOrNull(color + Main.getPokemonManager().getPokemonName(ownid)));
        stand.setCustomNameVisible(true);
        stand.setSmall(true);
        stand.updateSize();
        stand.setInvisible(true);
        // The buddy's Pokemon ID is resolved to its PokemonList entry, whose head texture becomes
        // a custom skull worn on the stand's head slot.
        ItemStack stack = new ItemStack(ItemSkulls.getCustomSkull(PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownid).intValue()).head));
        net.minecraft.server.v1_15_R1.ItemStack item = CraftItemStack.asNMSCopy(stack);

        stand.setNoGravity(true);
        PacketPlayOutEntityEquipment packetEquipment = new PacketPlayOutEntityEquipment(stand.getId(), EnumItemSlot.HEAD, item);
        PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(stand);
        // The metadata packet carries the name, visibility, small size and invisibility set above;
        // the spawn packet alone does not.
        PacketPlayOutEntityMetadata packetMetadata = new PacketPlayOutEntityMetadata(stand.getId(), stand.getDataWatcher(), true);
        for (Player all : Bukkit.getServer().getOnlinePlayers()) {
            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packetMetadata);
            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packetEquipment);
        }
    }

    /**
     * For every entity ID registered to the player, a destroy packet goes to all online players,
     * and the ID is dropped from EntityHandler and the stand from armorstands.
     */
    public static void removeArmorStand(Player player) {

        for (int i = 0; i < Main.getEntityHandler().getEntitieIDsFromPlayer(player).size(); i++) {
            PacketPlayOutEntityDestroy pa = new PacketPlayOutEntityDestroy(Main.getEntityHandler().getEntitieIDsFromPlayer(player).get(i));
            for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(pa);
            }
            armorstands.remove(player);
            Main.getEntityHandler().remEntitity(Main.getEntityHandler().getEntitieIDsFromPlayer(player).get(i));
        }
    }

    @EventHandler
    public void onPokemonJoin(PlayerJoinEvent e) {

        // The join message is cleared after createPlayer has run.
        createPlayer(e.getPlayer());
        if (e.getPlayer() instanceof Player) {
            e.setJoinMessage(null);
        }

    }

    /**
     * Called on join. pr.inject() runs before anything else so that the player's packets are read
     * from the start.
     */
    public static void createPlayer(Player p) {

        PacketReader pr = new PacketReader(p);
        readers.put(p, pr);
        pr.inject();

        // Each online player's scoreboard is rebuilt, so the counts other players see include the
        // newcomer.
        for(Player all : Bukkit.getOnlinePlayers()) {

            ScoreUtil.scoreboard(all);
        }
        watches.put(p, new StopWatch());
        watches.get(p).start();
        p.setGameMode(GameMode.SURVIVAL);
        p.setFoodLevel(20);
        p.setMaxHealth(20);
        p.setHealth(20);

        // Notifications default to on, but only for a player who has no entry yet.
        if (!ItemListener.notifications.containsKey(p)) {
            ItemListener.notifications.put(p, true);
        }

        if (Main.getPokemonManager().getLevel(p.getName()) != null) {
            p.setLevel(Main.getPokemonManager().getLevel(p.getName()));
        }

        // A null level marks a first-time player. It gets level 1, zero experience and a join date
        // formatted as abbreviated month, day and four-digit year, then the starter menu. The
        // early return skips the hotbar, the buddy stand and the NPCs.
        if (Main.getPokemonManager().getLevel(p.getName()) == null) {
            Main.getPokemonManager().setLevel(1, p.getName());
            Main.getPokemonManager().setExperience(0, p.getName());
            Date now = new Date();
            SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");
            Main.getPokemonManager().setDate(format.format(now), p.getName());
            TitlesAPI.sendFullTitle(p, 10, 500, 10, "§7Welcome to Pokemon", "§7Choose your team and starter Pokemon");
            getStarterInv(p);
            return;
        }
        getMainInv(p);
        // Buddy display defaults to on for a player with no entry yet.
        if (!ItemListener.buddy.containsKey(p)) {
            ItemListener.buddy.put(p, true);
        }

        if (ItemListener.buddy.get(p)) {

            addArmorStand(p, p.getLocation(), Main.getPokemonManager().getBuddy(p.getName()));
        }
        if (Main.getPokemonManager().getShiny(Main.getPokemonManager().getBuddy(p.getName()))) {
            createGreenHelix(p);
        }

        // Resending every registered stand lets the joining player see the buddies of players who
        // joined earlier.
        updateBuddies();
        // Each trainer entry is an integer ID string. The NPC is placed at the stored coordinates,
        // truncated to whole blocks, in the joining player's world and spawned for this join.
        for (String entry : Main.getPokemonManager().getTrainer()) {
            NPC npc = new NPC(Integer.parseInt(entry), Main.getPokemonManager().getTrainerName(entry), new Location(p.getWorld(), Main.getPokemonManager().getTrainerX(entry).intValue(), Main.getPokemonManager().getTrainerY(entry).intValue(), Main.getPokemonManager().getTrainerZ(entry).intValue()));
            npc.spawn();
            npc.rmvFromTablist();
        }
    }

    /**
     * Walks EntityHandler's map from entity ID to owner. Each stand whose owner has buddy display
     * on is rebuilt and re-sent, 1.35 blocks below its owner, to every online player.
     */
    public static void updateBuddies() {

        for (Map.Entry<Integer, Player> entry : EntityHandler.entities.entrySet()) {

            if (!ItemListener.buddy.get(entry.getValue())) {
                continue;
            }

            String color = null;
            if (Main.getPokemonManager().getTeam(entry.getValue().getName()).equalsIgnoreCase("Blue")) {
                color = "§b";
            } else if (Main.getPokemonManager().getTeam(entry.getValue().getName()).equalsIgnoreCase("Yellow")) {
                color = "§e";
            } else if (Main.getPokemonManager().getTeam(entry.getValue().getName()).equalsIgnoreCase("Red")) {
                color = "§c";
            }

            EntityArmorStand stand = armorstands.get(entry.getValue());

            stand.setLocation(entry.getValue().getLocation().getX(), entry.getValue().getLocation().getY() - 1.35, entry.getValue().getLocation().getZ(), 0.0F, 0.0F);
            // The spawn packet is built here, but the name, size and invisibility set below reach
            // clients through the metadata packet sent after it.
            PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(stand);
            stand.setSilent(true);
            stand.setCustomName(CraftChatMessage.fromStringOrNull(color + Main.getPokemonManager().getPokemonName(Main.getPokemonManager().getBuddy(entry.getValue().getName()))));
            stand.setCustomNameVisible(true);
            stand.setSmall(true);
            stand.updateSize();
            stand.setInvisible(true);
            ItemStack stack = new ItemStack(ItemSkulls.getCustomSkull(PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(Main.getPokemonManager().getBuddy(entry.getValue().getName())).intValue()).head));
            net.minecraft.server.v1_15_R1.ItemStack item = CraftItemStack.asNMSCopy(stack);

            stand.setNoGravity(true);
            PacketPlayOutEntityEquipment packetEquipment = new PacketPlayOutEntityEquipment(stand.getId(), EnumItemSlot.HEAD, item);

            PacketPlayOutEntityMetadata packetMetadata = new PacketPlayOutEntityMetadata(stand.getId(), stand.getDataWatcher(), true);
            for (Player all : Bukkit.getOnlinePlayers()) {
                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packetMetadata);
                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packetEquipment);
            }
        }
    }

    /**
     * Reverse lookup that returns the first key in the map's iteration order whose value equals
     * value, or null when none does. value must not be null, because equals is called on it.
     */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Copies the item to its server form and ensures it has an NBT tag. The tag then gets an
     * Enchantments list holding one empty compound, which the client renders as the enchantment
     * glint with no named enchantment.
     */
    public static ItemStack addGlow(ItemStack item) {
        if (item == null) return null;
        net.minecraft.server.v1_15_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = null;
        // An item with no tag gets a fresh one. Otherwise the existing tag is reused, so other NBT
        // data is kept and only Enchantments is replaced.
        if (!nmsStack.hasTag()) {
            tag = new NBTTagCompound();
            nmsStack.setTag(tag);
        }
        if (tag == null) tag = nmsStack.getTag();
        NBTTagList ench = new NBTTagList();
        ench.add(new NBTTagCompound());
        tag.set("Enchantments", ench);
        nmsStack.setTag(tag);
        return CraftItemStack.asCraftMirror(nmsStack);
    }

    @EventHandler
    public void onPokeMove(PlayerMoveEvent e) {

        Player p = e.getPlayer();
        // Exceptions from move are printed so that a failure in one stand update does not escape
        // the event handler.
        try {
            move(p);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @EventHandler
    public void onFoodChange(FoodLevelChangeEvent e) {
        // Every hunger change is cancelled, so the food level stays at the 20 set on join.
        e.setCancelled(true);
    }


    /**
     * Starts a task that runs every tick. It spawns dolphin particles in a spiral that shrinks
     * while rising behind the player, and it cancels itself when the buddy is no longer shiny,
     * buddy display is off, the player is offline or the player is in a 1v1 match.
     */
    public static void createGreenHelix(Player p) {
        new BukkitRunnable() {

            double t = 0;
            double pi = Math.PI;
            int endingtime = 1;

            public void run() {

                if (!Main.getPokemonManager().getShiny(Main.getPokemonManager().getBuddy(p.getName()))) {
                    this.cancel();
                }

                if (!ItemListener.buddy.get(p) || !p.isOnline()) {
                    this.cancel();
                }

                if(OneVersusOne.ingame.containsKey(p) || OneVersusOne.ingame.containsValue(p)) {

                    this.cancel();
                }

                // t grows by π/80 each tick and resets once it reaches π, so one spiral takes 80
                // ticks, which is 4 seconds at 20 ticks per second.
                t = t + endingtime * pi / 80;

                Vector dir = p.getLocation().getDirection();
                // The centre is one block opposite the view direction. The perpendicular offset is
                // scaled by 0, so loc equals pointInFront.
                Location pointInFront = p.getLocation().clone().add(dir.clone().multiply(-1));
                Vector up = new Vector(-1, 0, -1);
                Vector perpendicular = dir.clone().crossProduct(up).multiply(0);
                Location loc = pointInFront.clone().subtract(perpendicular);

                // phi steps a quarter turn at a time from 0 up to 2π, giving spiral arms spaced 90
                // degrees apart.
                for (double phi = 0; phi <= 2 * pi; phi += pi / 2) {

                    double x;
                    double y;
                    double z;

                    // Radius 0.3·(π − t) shrinks from about 0.94 at t = 0 to 0 at t = π, while
                    // height 0.2·t rises to about 0.63. For example, at t = π/2 the radius is
                    // about 0.47 and the height about 0.31.
                    x = 0.3 * (1 * pi - t) * Math.cos(t + phi);
                    y = 0.2 * t;
                    z = 0.3 * (1 * pi - t) * Math.sin(t + phi);

                    // The offset is added and then subtracted again, so loc returns to the centre
                    // for the next arm.
                    loc.add(x, y, z);
                    p.getWorld().spawnParticle(Particle.DOLPHIN, loc, 3);
                    loc.subtract(x, y, z);

                    if (t >= endingtime * pi) {
                        t = 0;
                        loc.add(x, y, z);
                        p.getWorld().spawnParticle(Particle.DOLPHIN, loc, 3);
                        loc.subtract(x, y, z);

                    }

                }
            }
        }.runTaskTimer(Main.getInstance(), 0, 1);

    }

    /**
     * Called for every move event. It returns for players without a buddy entry and for players on
     * either side of a 1v1 match, so during a duel the stand stays where it was last sent.
     */
    public void move(Player p) {

        if (!ItemListener.buddy.containsKey(p)) {
            return;
        }

        if(OneVersusOne.ingame.containsKey(p) || OneVersusOne.ingame.containsValue(p)) {

            return;
        }

        String color = null;

        if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Blue")) {
            color = "§b";
        } else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Yellow")) {
            color = "§e";
        } else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Red")) {
            color = "§c";
        }

        for (int i = 0; i < Main.getEntityHandler().getEntitieIDsFromPlayer(p).size(); i++) {

            PacketPlayOutEntityTeleport packet = new PacketPlayOutEntityTeleport();
            PacketPlayOutEntityHeadRotation packetHeadRotation = new PacketPlayOutEntityHeadRotation();

            // Target point is one block behind the player along the view direction. Facing +X at x
            // = 10, it lands at x = 9. Only its X and Z are used; Y comes from the player's own
            // height.
            Vector dir = p.getLocation().getDirection();
            Location pointInFront = p.getLocation().clone().add(dir.clone().multiply(-1));
            Vector up = new Vector(-1, 0, -1);
            Vector perpendicular = dir.clone().crossProduct(up).multiply(0);
            Location actualLocation = pointInFront.clone().subtract(perpendicular);

            try {
                // The packets have no suitable constructor, so their fields are filled by
                // reflection: a is the entity ID, b, c and d the position, e and f yaw and pitch
                // as byte angles, and for the head packet a is the ID and b the yaw.
                setField(packet, "a", Main.getEntityHandler().getEntitieIDsFromPlayer(p).get(i));
                setField(packet, "b", actualLocation.getX());
                setField(packet, "c", p.getLocation().getY() - 0.62);
                setField(packet, "d", actualLocation.getZ());
                setField(packet, "e", toAngle(p.getLocation().getYaw()));
                setField(packet, "f", toAngle(p.getLocation().getPitch()));

                setField(packetHeadRotation, "a", Main.getEntityHandler().getEntitieIDsFromPlayer(p).get(i));
                setField(packetHeadRotation, "b", toAngle(p.getLocation().getYaw()));
            } catch (Exception e2) {

                e2.printStackTrace();
            }

            for (Player all : Bukkit.getServer().getOnlinePlayers()) {

                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packetHeadRotation);
            }

        }
    }

    /**
     * Maps degrees to the protocol's 256-step byte angle. 90 becomes 64; 270 becomes 192, which
     * the byte cast wraps to -64, the same value as -90.
     */
    public static byte toAngle(float v) {

        return (byte) (v * 256.0F / 360.0F);
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     * Field.set unboxes wrappers, so an Integer fills an int field. Any lookup or type failure is
     * swallowed, and the field keeps its old value.
     */
    public static void setField(Object obj, String name, Object value) {
        try {
            Field field;
            field = obj.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
        }
    }

    @EventHandler
    public void onUseCommand(PlayerCommandPreprocessEvent e) {

        // Drops the leading slash; the first space-separated token is the command name.
        String msg = e.getMessage().substring(1);

        String cmd = msg.split(" ")[0];

        // Only a player holding the reload permission is intercepted. Cancelling keeps the
        // server's own reload command from running.
        if ((cmd.equalsIgnoreCase("reload") || cmd.equalsIgnoreCase("rl")) && e.getPlayer().hasPermission("bukkit.command.reload")) {
            e.setCancelled(true);

            Player p = e.getPlayer();

            try {

                if (blocks.containsKey(p)) {
                    blocks.remove(p);
                }

                StopWatch watch = watches.get(p);
                watch.stop();

                // getTime is in milliseconds and is divided down to whole seconds. A stored 120
                // plus 65,400 ms gives 185.
                Integer time = (int) (Main.getPokemonManager().getPlaytime(p.getName()) + watch.getTime() / 1000);

                Main.getPokemonManager().setPlaytime(time, p.getName());
                // Reset and restart begin a new session measurement, so these seconds are not
                // counted again on quit.
                watch.reset();
                watch.start();

                // Removes every armor stand entity in the world named "world".
                for (Entity ent : Bukkit.getServer().getWorld("world").getEntities()) {
                    if (ent.getType() != EntityType.ARMOR_STAND) {
                        continue;
                    }
                    ent.remove();
                }
            } catch (Exception e2) {

            }

            // Each online player gets countdown titles and messages at 20, 100, 200 and 300 ticks,
            // and is kicked at 380 ticks, which is 19 seconds at 20 ticks per second.
            for (Player all : Bukkit.getOnlinePlayers()) {

                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

                    public void run() {

                        TitlesAPI.sendTitle(all, 10, 10, 10, "§8» §9System Neustart", "§7Du wirst in 20 Sekunden gekickt.");

                    }

                }, 20L);

                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

                    public void run() {


                        TitlesAPI.sendTitle(all, 10, 10, 10, "§8» §9System Neustart", "§7Du wirst in 15 Sekunden gekickt.");
                        all.sendMessage("§8» §7Da du neu auf den Server bist gibt es ein paar Bugs mit. Um dies zu vermeiden, wirst du in 15 Sekunden gekickt. Wir bitten um dein Verständnis.");

                    }

                }, 100L);

                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

                    public void run() {


                        TitlesAPI.sendTitle(all, 10, 10, 10, "§8» §9System Neustart", "§7Du wirst in 10 Sekunden gekickt.");
                        all.sendMessage("§8» §7Da du neu auf den Server bist gibt es ein paar Bugs mit. Um dies zu vermeiden, wirst du in 10 Sekunden gekickt. Wir bitten um dein Verständnis.");

                    }

                }, 200L);

                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

                    public void run() {

                        TitlesAPI.sendTitle(all, 10, 10, 10, "§8» §9System Neustart", "§7Du wirst in 5 Sekunden gekickt.");
                        all.sendMessage("§8» §7Da du neu auf den Server bist gibt es ein paar Bugs mit. Um dies zu vermeiden, wirst du in 5 Sekunden gekickt. Wir bitten um dein Verständnis.");

                    }

                }, 300L);

                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                    public void run() {

                        TitlesAPI.sendTitle(all, 10, 10, 10, "§8» §9System Neustart", "§7Du wirst nun gekickt.");
                        all.sendMessage("§8» §7Da du neu auf den Server bist gibt es ein paar Bugs mit. Um dies zu vermeiden, wirst du nun gekickt. Wir bitten um dein Verständnis.");

                        all.kickPlayer("§8» §9System Bitte Rejoinen");

                    }
                }, 380L);

            }

            // The server reload is scheduled for the same tick, 380, as the kicks.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                public void run() {

                    Bukkit.reload();

                }
            }, 380L);
        }
    }

    @EventHandler
    public void onQuitPoke(PlayerQuitEvent e) {

        Player p = e.getPlayer();

        // remove returns the reader that was stored, so uninjecting and forgetting it happen in
        // one step.
        if(readers.get(p) != null) {
            readers.remove(p).uninject();
        }

        for(Player all : Bukkit.getOnlinePlayers()) {

            ScoreUtil.scoreboard(all);
        }

        try {

            // Any exception in this block is swallowed, so the steps after a failing one do not
            // run.
            e.setQuitMessage(null);

            if (blocks.containsKey(p)) {
                blocks.remove(p);
            }

            // The watch is removed rather than read, which ends its session. The elapsed whole
            // seconds are added to the stored playtime before the stands are destroyed.
            StopWatch watch = watches.remove(p);
            watch.stop();

            Integer time = (int) (Main.getPokemonManager().getPlaytime(p.getName()) + watch.getTime() / 1000);

            Main.getPokemonManager().setPlaytime(time, p.getName());


            removeArmorStand(p);
        } catch (Exception e1) {

        }
    }

    @EventHandler
    public void onStarterInvLeave(InventoryCloseEvent e) {
        // If the profile menu is closed while both team and buddy are still "0", no choice has
        // been made yet. The menu is reopened one tick later, after the close has finished
        // processing.
        if (e.getPlayer() instanceof Player) {
            Player p = (Player) e.getPlayer();
            if (e.getView().getTitle().equalsIgnoreCase("§8Configurate your Profile")) {
                if ("0".equals(Main.getPokemonManager().getTeam(p.getName())) && "0".equals(Main.getPokemonManager().getBuddy(p.getName()))) {
                    Bukkit.getServer().getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
                        public void run() {
                            getStarterInv(p);
                        }
                    }, 1);
                }
            }
        }
    }


    /**
     * Builds a five-row, 45-slot menu filled with black panes. Slots 12 to 14 sit in the middle of
     * the second row and hold the team wool; slots 30 to 32 sit in the middle of the fourth row
     * and hold the starter dyes.
     */
    public static void getStarterInv(Player p) {

        Inventory inv = p.getServer().createInventory(null, 45, "§8Configurate your Profile");

        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, new ItemCreator().material(Material.BLACK_STAINED_GLASS_PANE).build());
        }

        inv.setItem(12, new ItemCreator().material(Material.BLUE_WOOL).displayName("§bTeam Blue").build());
        inv.setItem(13, new ItemCreator().material(Material.RED_WOOL).displayName("§cTeam Red").build());
        inv.setItem(14, new ItemCreator().material(Material.YELLOW_WOOL).displayName("§eTeam Yellow").build());

        inv.setItem(30, new ItemCreator().material(Material.GREEN_DYE).displayName("§aBulbasaur").build());
        inv.setItem(31, new ItemCreator().material(Material.RED_DYE).displayName("§cCharmander").build());
        inv.setItem(32, new ItemCreator().material(Material.BLUE_DYE).displayName("§bSquirtle").build());

        p.openInventory(inv);
    }

    /**
     * Clears the whole inventory, then fills hotbar slots 0, 2, 4, 6 and 8 with the profile skull,
     * Pokeball egg, menu disc, duel rod and near-Pokemon barrier.
     */
    public static void getMainInv(Player p) {
        PlayerInventory inv = p.getInventory();
        p.getInventory().clear();

        inv.setItem(0, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/dc23586f51fc98b55450bb9a37a066caac2765c1d471cb891094a8ec032befb", "§8Profile", null));

        inv.setItem(2, new ItemCreator().material(Material.EGG).displayName("Pokeball").build());
        inv.setItem(6, new ItemCreator().material(Material.BLAZE_ROD).displayName("§cDuell").build());
        inv.setItem(4, new ItemCreator().material(Material.MUSIC_DISC_STRAD).displayName("§7Menu").build());
        inv.setItem(8, new ItemCreator().material(Material.BARRIER).displayName("Near Pokemon").build());
    }


}
