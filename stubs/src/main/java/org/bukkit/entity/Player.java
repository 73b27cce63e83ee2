// Stand-in for the Bukkit API: a player's name, health and food level.
package org.bukkit.entity;

public class Player
{
    private final String name;
    private double health;
    private int foodLevel;

    public Player(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public double getHealth()
    {
        return health;
    }

    public void setHealth(double health)
    {
        this.health = health;
    }

    public int getFoodLevel()
    {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel)
    {
        this.foodLevel = foodLevel;
    }
}
