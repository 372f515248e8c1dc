[{"id": "8", "title": "Kun yangiligi", "source": "Manba", "date": "16.12.2026", "content": "Matn"}]
