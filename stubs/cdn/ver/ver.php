{"img/hero.png": 3, "data/items.json": 1}
